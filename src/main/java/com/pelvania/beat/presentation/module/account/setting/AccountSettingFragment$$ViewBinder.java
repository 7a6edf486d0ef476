/*
 * Wires the settings fragment's layout to its fields and handlers. bindViews looks up each view by
 * id, assigns the four widget fields and attaches listeners that forward to the fragment's
 * methods. The two switches forward their new checked state, and seven rows forward plain clicks
 * through debouncing listeners. Each view that got a listener is kept in the returned unbinder,
 * whose unbind detaches those listeners and nulls the fragment's fields, and it can run only once.
 */
package com.pelvania.beat.presentation.module.account.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class AccountSettingFragment$$ViewBinder<T extends AccountSettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = new FragmentUnbinder<>(target);
    View view;
    // findRequiredView throws when the id is absent from the layout and names the field and method
    // in its message; castView likewise names the field if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.play_switch, "field 'vPlaySwitch' and method 'playWithWiFiChecked'");
    target.vPlaySwitch = finder.castView(view, R.id.play_switch, "field 'vPlaySwitch'");
    // Kept so unbind can remove this listener later; the checked listener forwards only the new
    // state and drops the button argument.
    unbinder.playSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.playWithWiFiChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.remind_switch, "field 'vMessageRemind' and method 'messageRemindChecked'");
    target.vMessageRemind = finder.castView(view, R.id.remind_switch, "field 'vMessageRemind'");
    unbinder.remindSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.messageRemindChecked(p1);
        }
      });
    // The two text views get no listener, so the unbinder keeps no reference to them and only
    // nulls the fields.
    target.vCacheSize = finder.castView(finder.findRequiredView(source, R.id.cache_size, "field 'vCacheSize'"), R.id.cache_size, "field 'vCacheSize'");
    target.vCurrentVersion = finder.castView(finder.findRequiredView(source, R.id.current_version, "field 'vCurrentVersion'"), R.id.current_version, "field 'vCurrentVersion'");
    view = finder.findRequiredView(source, R.id.my_account_lay, "method 'myAccount'");
    unbinder.myAccountView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable runs,
    // so a fast double tap normally gives one myAccount call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.myAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.play_with_wifi_lay, "method 'playWithWiFi'");
    unbinder.playWithWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.playWithWiFi();
      }
    });
    view = finder.findRequiredView(source, R.id.message_remind, "method 'messageRemind'");
    unbinder.messageRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.messageRemind();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_back_lay, "method 'feedBack'");
    unbinder.feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.feedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.check_update_lay, "method 'checkUpdate'");
    unbinder.checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.checkUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_cache_lay, "method 'clearCache'");
    unbinder.clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clearCache();
      }
    });
    // The sign_up row is bound to logout, which asks for confirmation before anything happens.
    view = finder.findRequiredView(source, R.id.sign_up, "method 'logout'");
    unbinder.signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.logout();
      }
    });
    // The caller must hold this unbinder and call unbind when the view goes away, because until
    // then the views' listeners still reference the fragment.
    return unbinder;
  }

  protected static final class FragmentUnbinder<T extends AccountSettingFragment> implements Unbinder {
    /**
     * Nulled at the end of unbind; a non-null target is what lets unbind run.
     */
    private T target;

    View playSwitchView;

    View remindSwitchView;

    View myAccountView;

    View playWithWifiView;

    View messageRemindView;

    View feedBackView;

    View checkUpdateView;

    View clearCacheView;

    View signUpView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind hits this check because target was set to null the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      ((CompoundButton) playSwitchView).setOnCheckedChangeListener(null);
      target.vPlaySwitch = null;

      ((CompoundButton) remindSwitchView).setOnCheckedChangeListener(null);
      target.vMessageRemind = null;

      target.vCacheSize = null;
      target.vCurrentVersion = null;

      myAccountView.setOnClickListener(null);
      playWithWifiView.setOnClickListener(null);
      messageRemindView.setOnClickListener(null);
      feedBackView.setOnClickListener(null);
      checkUpdateView.setOnClickListener(null);
      clearCacheView.setOnClickListener(null);
      signUpView.setOnClickListener(null);
      target = null;
    }
  }
}
