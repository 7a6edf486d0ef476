/*
 * Wires a LoginActivity to its layout. bindViews looks up each required view in the source and
 * casts it into the matching activity field; for clickable views it also installs a debouncing
 * listener that calls the activity's handler. The returned BindingUnbinder keeps every view that
 * got a listener, so that unbind can detach those listeners and null the activity's fields. bind
 * delegates to bindViews, and the unbinder can be used once.
 */
package com.pelvania.beat.presentation.module.account.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * Binds in a fixed order and returns the unbinder. The Finder resolves ids against source, and
   * the quoted description names the field and method, so a missing id gives a readable failure
   * from findRequiredView.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    LoginActivity$$ViewBinder.BindingUnbinder<T> unbinder =
        new LoginActivity$$ViewBinder.BindingUnbinder<T>(target);
    View view;
    // A view that backs both a field and a click method is looked up once, then reused for the
    // cast, the unbinder record and the listener.
    view = finder.findRequiredView(source, R.id.phone_login, "field 'vPhoneLogin' and method 'phoneLogin'");
    target.vPhoneLogin = finder.castView(view, R.id.phone_login, "field 'vPhoneLogin'");
    unbinder.phoneLoginView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession and forwards the
    // rest to the activity method; target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneLogin();
      }
    });
    // Views bound only as fields get no listener, so the unbinder keeps no reference to them and
    // unbind just nulls the field.
    target.vTrickLay = finder.castView(finder.findRequiredView(source, R.id.trick_lay, "field 'vTrickLay'"), R.id.trick_lay, "field 'vTrickLay'");
    target.vVerificationLay = finder.castView(finder.findRequiredView(source, R.id.verification_lay, "field 'vVerificationLay'"), R.id.verification_lay, "field 'vVerificationLay'");
    target.vPhoneLay = finder.castView(finder.findRequiredView(source, R.id.phone_lay, "field 'vPhoneLay'"), R.id.phone_lay, "field 'vPhoneLay'");
    target.vThirdPartyLay = finder.castView(finder.findRequiredView(source, R.id.login_lay, "field 'vThirdPartyLay'"), R.id.login_lay, "field 'vThirdPartyLay'");
    target.vLoginThirdLay = finder.castView(finder.findRequiredView(source, R.id.login_third_party, "field 'vLoginThirdLay'"), R.id.login_third_party, "field 'vLoginThirdLay'");
    target.vInputBox = finder.castView(finder.findRequiredView(source, R.id.phone_number_et, "field 'vInputBox'"), R.id.phone_number_et, "field 'vInputBox'");
    target.vPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.phone_number_tv, "field 'vPhoneNumber'"), R.id.phone_number_tv, "field 'vPhoneNumber'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'vConfirm' and method 'next'");
    target.vConfirm = finder.castView(view, R.id.confirm_btn, "field 'vConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_login_close, "field 'vPhoneLoginClose' and method 'phoneLoginClose'");
    target.vPhoneLoginClose = finder.castView(view, R.id.phone_login_close, "field 'vPhoneLoginClose'");
    unbinder.phoneLoginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneLoginClose();
      }
    });
    target.vAppLogo = finder.castView(finder.findRequiredView(source, R.id.app_logo, "field 'vAppLogo'"), R.id.app_logo, "field 'vAppLogo'");
    target.vValidTime = finder.castView(finder.findRequiredView(source, R.id.valid_time, "field 'vValidTime'"), R.id.valid_time, "field 'vValidTime'");
    view = finder.findRequiredView(source, R.id.re_valid, "field 'vReValid' and method 'reVerify'");
    target.vReValid = finder.castView(view, R.id.re_valid, "field 'vReValid'");
    unbinder.reValidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reVerify();
      }
    });
    target.vUserAgreement = finder.castView(finder.findRequiredView(source, R.id.user_agreement_tv, "field 'vUserAgreement'"), R.id.user_agreement_tv, "field 'vUserAgreement'");
    // The third-party buttons are bound only to click methods: no activity field is set, but the
    // view is stored so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.qq_login, "method 'qqLogin'");
    unbinder.qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qqLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_login, "method 'weixinLogin'");
    unbinder.weixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weixinLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.sina_login, "method 'sinaLogin'");
    unbinder.sinaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sinaLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.return_phone_number_input, "method 'returnPhoneNumberInput'");
    unbinder.returnPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnPhoneNumberInput();
      }
    });
    return unbinder;
  }

  /**
   * Meets the ViewBinder contract by delegating to bindViews; the caller owns the returned
   * unbinder.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Holds the activity and each view that received a listener, so unbind can reverse bindViews for
   * exactly these.
   */
  protected static final class BindingUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    /**
     * Package-private so bindViews can fill them in directly; unbind relies on each being non-null
     * after a successful bind.
     */
    View phoneLoginView;

    View confirmView;

    View phoneLoginCloseView;

    View reValidView;

    View qqLoginView;

    View weixinLoginView;

    View sinaLoginView;

    View returnPhoneNumberView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Listeners are removed and fields nulled in the same order bindViews set them.
      phoneLoginView.setOnClickListener(null);
      target.vPhoneLogin = null;
      target.vTrickLay = null;
      target.vVerificationLay = null;
      target.vPhoneLay = null;
      target.vThirdPartyLay = null;
      target.vLoginThirdLay = null;
      target.vInputBox = null;
      target.vPhoneNumber = null;
      confirmView.setOnClickListener(null);
      target.vConfirm = null;
      phoneLoginCloseView.setOnClickListener(null);
      target.vPhoneLoginClose = null;
      target.vAppLogo = null;
      target.vValidTime = null;
      reValidView.setOnClickListener(null);
      target.vReValid = null;
      target.vUserAgreement = null;
      qqLoginView.setOnClickListener(null);
      weixinLoginView.setOnClickListener(null);
      sinaLoginView.setOnClickListener(null);
      returnPhoneNumberView.setOnClickListener(null);
      // Clearing the target releases the activity and arms the double-unbind check above.
      this.target = null;
    }
  }
}
