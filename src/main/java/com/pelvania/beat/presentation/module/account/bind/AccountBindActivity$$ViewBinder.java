/*
 * ButterKnife view binder for AccountBindActivity. bindViews looks up each required view, casts it
 * into the activity's fields and attaches debouncing click listeners that call the activity's
 * handler methods. The returned AccountBindUnbinder keeps every view that got a listener, so that
 * unbind can detach the listeners and null the activity's view fields. unbind may run only once.
 */
package com.pelvania.beat.presentation.module.account.bind;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class AccountBindActivity$$ViewBinder<T extends AccountBindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * findRequiredView throws when an id is missing from the source's layout, and its message names
   * the quoted field or method. Every id used here must therefore exist in the layout the activity
   * inflated before binding.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    AccountBindUnbinder<T> unbinder = new AccountBindUnbinder<>(target);
    target.vTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'vTitle'"), R.id.title, "field 'vTitle'");
    // left_iv is both the vReturn field and the close click target, so one lookup feeds both. The
    // view is also stored in the unbinder so its listener can be cleared later.
    View view = finder.findRequiredView(source, R.id.left_iv, "field 'vReturn' and method 'close'");
    target.vReturn = finder.castView(view, R.id.left_iv, "field 'vReturn'");
    unbinder.closeView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread posts
    // back after the first one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.vPhone = finder.castView(finder.findRequiredView(source, R.id.phone_vf, "field 'vPhone'"), R.id.phone_vf, "field 'vPhone'");
    target.vQQ = finder.castView(finder.findRequiredView(source, R.id.qq_vf, "field 'vQQ'"), R.id.qq_vf, "field 'vQQ'");
    target.vWx = finder.castView(finder.findRequiredView(source, R.id.wx_vf, "field 'vWx'"), R.id.wx_vf, "field 'vWx'");
    target.vSina = finder.castView(finder.findRequiredView(source, R.id.sina_vf, "field 'vSina'"), R.id.sina_vf, "field 'vSina'");
    target.vPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.phone_number, "field 'vPhoneNumber'"), R.id.phone_number, "field 'vPhoneNumber'");
    // The local view variable is reused for each click-only target. Each view is stored in the
    // unbinder before its listener is set, so unbind can clear every listener it added.
    view = finder.findRequiredView(source, R.id.phone_bind, "method 'phoneBind'");
    unbinder.phoneBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneBind();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_unbind, "method 'phoneUnbindClick'");
    unbinder.phoneUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneUnbindClick();
      }
    });
    // The id qq_unbind calls qqBindClick and qq_bind calls qqUnbindClick; the wx and sina pairs
    // below follow the same crossed pairing. This matches the @OnClick annotations in
    // AccountBindActivity.
    view = finder.findRequiredView(source, R.id.qq_unbind, "method 'qqBindClick'");
    unbinder.qqUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qqBindClick();
      }
    });
    view = finder.findRequiredView(source, R.id.qq_bind, "method 'qqUnbindClick'");
    unbinder.qqBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qqUnbindClick();
      }
    });
    view = finder.findRequiredView(source, R.id.wx_unbind, "method 'weixinBindClick'");
    unbinder.wxUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weixinBindClick();
      }
    });
    view = finder.findRequiredView(source, R.id.wx_bind, "method 'wxUnbindClick'");
    unbinder.wxBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wxUnbindClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sina_unbind, "method 'sinaBindClick'");
    unbinder.sinaUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sinaBindClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sina_bind, "method 'sinaUnBindClick'");
    unbinder.sinaBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sinaUnBindClick();
      }
    });
    return unbinder;
  }

  /**
   * Holds the target and every view that received a listener. The view fields are package-private
   * so bindViews can fill them directly.
   */
  protected static final class AccountBindUnbinder<T extends AccountBindActivity> implements Unbinder {
    private T target;

    View closeView;

    View phoneBindView;

    View phoneUnbindView;

    View qqUnbindView;

    View qqBindView;

    View wxUnbindView;

    View wxBindView;

    View sinaUnbindView;

    View sinaBindView;

    protected AccountBindUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws instead of doing nothing. target is nulled as the last
      // step and serves as the marker that the bindings are gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.vTitle = null;

      // Removing the listeners drops the anonymous classes' references to target, so the views no
      // longer keep the activity reachable.
      closeView.setOnClickListener(null);
      target.vReturn = null;
      target.vPhone = null;
      target.vQQ = null;
      target.vWx = null;
      target.vSina = null;
      target.vPhoneNumber = null;

      phoneBindView.setOnClickListener(null);
      phoneUnbindView.setOnClickListener(null);
      qqUnbindView.setOnClickListener(null);
      qqBindView.setOnClickListener(null);
      wxUnbindView.setOnClickListener(null);
      wxBindView.setOnClickListener(null);
      sinaUnbindView.setOnClickListener(null);
      sinaBindView.setOnClickListener(null);
      target = null;
    }
  }
}
