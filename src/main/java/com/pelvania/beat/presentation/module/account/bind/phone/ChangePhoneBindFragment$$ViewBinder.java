/*
 * Connects ChangePhoneBindFragment's four annotated fields to views in the layout by id. It wires
 * the verify and confirm buttons to sendVerifyCode and submit through debouncing click listeners.
 * The returned unbinder undoes all of it.
 */
package com.pelvania.beat.presentation.module.account.bind.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class ChangePhoneBindFragment$$ViewBinder<T extends ChangePhoneBindFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = new InnerUnbinder<>(target);
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure.
    target.vPhoneNumber = finder.castView(finder.<View>findRequiredView(source, R.id.phone_number, "field 'vPhoneNumber'"), R.id.phone_number, "field 'vPhoneNumber'");
    target.vVerifyCode = finder.castView(finder.<View>findRequiredView(source, R.id.verify_code, "field 'vVerifyCode'"), R.id.verify_code, "field 'vVerifyCode'");
    View view;
    view = finder.<View>findRequiredView(source, R.id.verify, "field 'vValid' and method 'sendVerifyCode'");
    target.vValid = finder.castView(view, R.id.verify, "field 'vValid'");
    // The raw view is kept so unbind can remove the listener after the target's fields are nulled.
    unbinder.verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.confirm, "field 'vConfirm' and method 'submit'");
    target.vConfirm = finder.castView(view, R.id.confirm, "field 'vConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    return unbinder;
  }

  protected static final class InnerUnbinder<T extends ChangePhoneBindFragment> implements Unbinder {
    private T target;

    View verifyView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws, because the first one clears target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.vPhoneNumber = null;
      target.vVerifyCode = null;
      target.vValid = null;
      target.vConfirm = null;

      verifyView.setOnClickListener(null);
      confirmView.setOnClickListener(null);

      this.target = null;
    }
  }
}
