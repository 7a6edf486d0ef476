/*
 * Binds a FeedPublishPanel's views to its fields and connects its controls. Four checkboxes get
 * checked-change listeners that pass the new state to the panel's secret, friends, sina and
 * qq-zone handlers. The confirm and return views get debounced click listeners that call
 * feedPublish and close. The returned unbinder keeps every view that has a listener, so unbind can
 * detach them and set the panel's fields to null.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class FeedPublishPanel$$ViewBinder<T extends FeedPublishPanel> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    PublishPanelUnbinder unbinder = new PublishPanelUnbinder<>(target);

    View view;
    // The three icon fields are assigned before the checkbox listeners that swap their images are
    // attached.
    view = finder.findRequiredView(source, R.id.qq_zone_iv, "field 'vQQzoneIcon'");
    target.vQQzoneIcon = finder.castView(view, R.id.qq_zone_iv, "field 'vQQzoneIcon'");
    view = finder.findRequiredView(source, R.id.friends_iv, "field 'vFriendsIcon'");
    target.vFriendsIcon = finder.castView(view, R.id.friends_iv, "field 'vFriendsIcon'");
    view = finder.findRequiredView(source, R.id.sina_iv, "field 'vSineIcon'");
    target.vSineIcon = finder.castView(view, R.id.sina_iv, "field 'vSineIcon'");
    view = finder.findRequiredView(source, R.id.feed_title, "field 'vFeedTitle'");
    target.vFeedTitle = finder.castView(view, R.id.feed_title, "field 'vFeedTitle'");
    view = finder.findRequiredView(source, R.id.is_secret, "field 'vIsSecret' and method 'feedSecretChecked'");
    target.vIsSecret = finder.castView(view, R.id.is_secret, "field 'vIsSecret'");
    unbinder.secretView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state, passed on unchanged. The same pattern repeats for the
        // friends, sina and qq-zone checkboxes.
        target.feedSecretChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.friends_cb, "field 'vFriends' and method 'friendsChecked'");
    target.vFriends = finder.castView(view, R.id.friends_cb, "field 'vFriends'");
    unbinder.friendsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.friendsChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.sina_cb, "field 'vSina' and method 'sinaChecked'");
    target.vSina = finder.castView(view, R.id.sina_cb, "field 'vSina'");
    unbinder.sinaView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.sinaChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_zone_cb, "field 'vQQzone' and method 'qqZoneChecked'");
    target.vQQzone = finder.castView(view, R.id.qq_zone_cb, "field 'vQQzone'");
    unbinder.qqZoneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.qqZoneChecked(p1);
      }
    });
    // The confirm view has no field on the panel. Only its click is bound, and confirmView in the
    // unbinder is the only reference kept to it.
    view = finder.findRequiredView(source, R.id.confirm_publish, "method 'feedPublish'");
    unbinder.confirmView = view;
    // Debouncing stops a rapid double tap on confirm from calling feedPublish twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedPublish();
      }
    });
    view = finder.findRequiredView(source, R.id.return_iv, "method 'close'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    return unbinder;
  }

  protected static final class PublishPanelUnbinder<T extends FeedPublishPanel>
      implements Unbinder {
    private T target;

    View secretView;
    View friendsView;
    View sinaView;
    View qqZoneView;
    View confirmView;
    View closeView;

    protected PublishPanelUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target becomes null at the end of unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.vQQzoneIcon = null;
      target.vFriendsIcon = null;
      target.vSineIcon = null;
      target.vFeedTitle = null;
      ((CompoundButton) secretView).setOnCheckedChangeListener(null);
      target.vIsSecret = null;
      ((CompoundButton) friendsView).setOnCheckedChangeListener(null);
      target.vFriends = null;
      ((CompoundButton) sinaView).setOnCheckedChangeListener(null);
      target.vSina = null;
      ((CompoundButton) qqZoneView).setOnCheckedChangeListener(null);
      target.vQQzone = null;
      // Confirm and return have no panel fields, so for them only the click listeners are cleared.
      confirmView.setOnClickListener(null);
      closeView.setOnClickListener(null);

      target = null;
    }
  }
}
