/*
 * Binds the fragment's draft list and empty-state view by id into its fields, and returns an
 * unbinder that clears both again. Both lookups are required, so a layout missing either id fails
 * during bind, not later when the view is used.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class FeedDraftFragment$$ViewBinder<T extends FeedDraftFragment>
	implements ViewBinder<T>
{
	public Unbinder bindViews(final Finder finder, T target, Object source)
	{
		// Created before the lookups; it keeps the same target whose fields are set below.
		com.pelvania.beat.presentation.module.feed.draft.FeedDraftFragment$$ViewBinder.FeedDraftFragmentUnbinder unbinder =
           new FeedDraftFragmentUnbinder<>(target);
		View view;
		view = finder.findRequiredView(source, R.id.draft_rv, "field 'vDraftList'");
		target.vDraftList = finder.castView(view, R.id.draft_rv, "field 'vDraftList'");
		view = finder.findRequiredView(source, R.id.ice_error_view, "field 'vIceErrorView'");
		target.vIceErrorView = finder.castView(view, R.id.ice_error_view, "field 'vIceErrorView'");
		return unbinder;
	}
  /**
   * Unbinder generated for a class that has view injections.
   */
  protected static final class FeedDraftFragmentUnbinder<T extends FeedDraftFragment>
      implements Unbinder
  {
    private T target;

    protected FeedDraftFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call drops the target after nulling both views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.vDraftList = null;
      target.vIceErrorView = null;

      target = null;
    }
  }

	public Unbinder bind(Finder finder, T target, Object source)
	{
		return bindViews(finder, target, source);
	}

}
