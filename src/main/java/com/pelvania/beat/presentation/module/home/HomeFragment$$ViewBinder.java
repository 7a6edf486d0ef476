/*
 * Binds HomeFragment's views. It looks up each required view by id in the source, fills the
 * avatar, message-icon and upload-progress fields, and attaches debounced click listeners that
 * call accountDetail, message and startRecorder. The returned Bindings object keeps the clickable
 * views so that unbind can remove their listeners and clear the fields. unbind can run only once.
 */
package com.pelvania.beat.presentation.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;
import com.pelvania.support.widget.roundedimageview.RoundedImageView;

public final class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    Bindings<T> $this = new Bindings<>(target);
    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.account_avatar, "field 'vAccountAvatar' and method 'accountDetail'");
    target.vAccountAvatar = finder.castView(view, R.id.account_avatar, "field 'vAccountAvatar'");
    $this.accountAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.accountDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.message, "field 'vMessage' and method 'message'");
    target.vMessage = finder.castView(view, R.id.message, "field 'vMessage'");
    $this.messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message();
      }
    });
    // The progress bar has no click handler, so Bindings does not need to keep it.
    target.vUploadFeedProgress = finder.castView(finder.<View>findRequiredView(source, R.id.video_upload_progress, "field 'vUploadFeedProgress'"), R.id.video_upload_progress, "field 'vUploadFeedProgress'");
    // start_recorder is bound only to a method; the fragment has no field for it.
    view = finder.findRequiredView(source, R.id.start_recorder, "method 'startRecorder'");
    $this.recorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startRecorder();
      }
    });
    return $this;
  }

  protected static final class Bindings<T extends HomeFragment> implements Unbinder {
    private T target;

    View accountAvatarView;

    View messageView;

    View recorderView;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared at the end of the method, so a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      accountAvatarView.setOnClickListener(null);
      target.vAccountAvatar = null;

      messageView.setOnClickListener(null);
      target.vMessage = null;

      target.vUploadFeedProgress = null;

      recorderView.setOnClickListener(null);
      target = null;
    }
  }
}
