/*
 * Binds and releases the thumbnail view of a draft list row. bindViews looks up the required view
 * by id and casts it into the holder's field. It returns an unbinder that later nulls that field.
 * createUnbinder is the overridable hook that picks the unbinder's concrete type, and clearViews
 * is the matching hook for what gets nulled.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public class FeedDraftAdapter$DraftViewHolder$$ViewBinder<T extends FeedDraftAdapter.DraftViewHolder>
  implements ViewBinder<T>
{
  public Unbinder bindViews(final Finder finder, T target, Object source)
  {
    DraftViewHolderUnbinder<T> unbinder =
            createUnbinder(target);
    View view;
    // The field description string is passed along so that a failed lookup or cast can name the
    // field concerned.
    view = finder.findRequiredView(source, R.id.thumbnail, "field 'vThumbnail'");
    target.vThumbnail = finder.castView(view, R.id.thumbnail, "field 'vThumbnail'");
    return unbinder;
  }
  protected DraftViewHolderUnbinder<T> createUnbinder(T target)
  {
    return new DraftViewHolderUnbinder<>(target);
  }
  /**
   * Unbinder generated for a class that has view injections.
   */
  protected static class DraftViewHolderUnbinder<T extends FeedDraftAdapter.DraftViewHolder>
      implements Unbinder
  {
    private T target;

    protected DraftViewHolderUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.vThumbnail = null;
    }

    @Override
    public final void unbind() {
      // The first unbind clears target, so a second call on the same unbinder throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }
  }

  public Unbinder bind(Finder finder, T target, Object source)
  {
    return bindViews(finder, target, source);
  }
}
