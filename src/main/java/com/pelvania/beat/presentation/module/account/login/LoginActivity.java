/*
 * Runs the login screen, which offers third-party sign-in buttons that hand off to the injected
 * presenter and a two-step phone flow: enter a number, request a code, submit it. The presenter
 * drives the screen back through the LoginView callbacks, several of which post their work with
 * runOnUiThread. The current phone step is held in the views themselves. A non-empty vPhoneNumber
 * switches the input rules to code mode, and an INVISIBLE vVerificationLay makes confirm request a
 * code rather than log in. Resizes of vTrickLay reach a size listener that opens or closes the
 * phone panel.
 */
package com.pelvania.beat.presentation.module.account.login;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.base.BaseActivity;
import com.pelvania.beat.presentation.module.core.AppConstants;
import com.pelvania.beat.presentation.module.web.WebLinkBundle;
import com.pelvania.beat.presentation.widget.SteerableLayout;
import com.pelvania.beat.presentation.widget.dialog.LoadingDialog;
import com.pelvania.support.widget.swipbackhelper.SwipeBackHelper;
import com.pelvania.toolkit.util.ActivityStack;
import com.pelvania.toolkit.util.KeyboardUtils;

import javax.inject.Inject;

public final class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.phone_login)
    ImageButton vPhoneLogin;
	
    @BindView(R.id.trick_lay)
    SteerableLayout vTrickLay;
	
    @BindView(R.id.verification_lay)
    RelativeLayout vVerificationLay;
	
    @BindView(R.id.phone_lay)
    LinearLayout vPhoneLay;
	
    @BindView(R.id.login_lay)
    RelativeLayout vThirdPartyLay;
	
    @BindView(R.id.login_third_party)
    LinearLayout vLoginThirdLay;
	
    @BindView(R.id.phone_number_et)
    EditText vInputBox;
	
    @BindView(R.id.phone_number_tv)
    TextView vPhoneNumber;
	
    @BindView(R.id.confirm_btn)
    Button vConfirm;
	
    @BindView(R.id.phone_login_close)
    ImageView vPhoneLoginClose;
	
    @BindView(R.id.app_logo)
    ImageView vAppLogo;
	
    @BindView(R.id.valid_time)
    Button vValidTime;
	
    @BindView(R.id.re_valid)
    Button vReValid;
	
    @BindView(R.id.user_agreement_tv)
    TextView vUserAgreement;

    /**
     * Filled by the Dagger component built in initViews. onCreate calls attachView and
     * initSubscriptions on it, and onDestroy calls destroy.
     */
    @Inject
    LoginPresenter presenter;

    /**
     * Created in onCreate and shared by all the auth, logging-in and error callbacks.
     */
    private LoadingDialog loadingDialog;
	
    /**
     * Visible frame height captured on the first size change; every later frame is compared
     * against it.
     */
    private int screenHeight;
	
    /**
     * Reused for each getWindowVisibleDisplayFrame call instead of allocating a Rect per resize.
     */
    private Rect visibleFrame = new Rect();
	
    /**
     * Counts size callbacks; zero marks the first layout, which records the baseline and shows the
     * closed state.
     */
    private int layoutChangeCount = 0;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * Animates alpha from fully transparent to opaque over one second; fadeOut plays the reverse.
     */
    private void fadeIn(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animator.setDuration(1000);
        animator.start();
    }

    private void fadeOut(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Installs the size listener and the agreement link, then a watcher that caps input length and
     * enables confirm. The cap and the validator it uses depend on whether vPhoneNumber holds a
     * number.
     */
    private void bindInputWatcher() {
        setupSizeListener();
        setupUserAgreement();

        vInputBox.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Holds the text after the change; afterTextChanged reads its length to tell
                // whether the cap was exceeded.
                lastText = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cursor positions are read before any edit, because deleting and resetting the
                // text moves the cursor.
                selectionStart = vInputBox.getSelectionStart();
                selectionEnd = vInputBox.getSelectionEnd();
                if (TextUtils.isEmpty(vPhoneNumber.getText().toString())) {
                    // phone number step: at most 11 characters
                    if (lastText.length() > 11) {
                        // Removes the character just before the cursor, which is the one just
                        // typed. For example, typing a twelfth digit at the end leaves the cursor
                        // at 12, so delete(11, 12) drops it and the text is back to 11 characters.
                        // The cursor is saved because setText resets it, and restored afterwards.
                        editable.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = vInputBox.getSelectionStart();
                        vInputBox.setText(editable);
                        vInputBox.setSelection(tempSelection);
                    }
                    // Confirm is re-evaluated on every edit, including the trimmed one, so it is
                    // enabled only while the text passes the phone check.
                    vConfirm.setEnabled(InputValidator.isValidPhone(editable));
                } else {
                    // verification code step: at most 4 characters
                    if (lastText.length() > 4) {
                        // Same trim with a four-character cap: a fifth character typed at the end
                        // is removed by delete(4, 5).
                        editable.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = vInputBox.getSelectionStart();
                        vInputBox.setText(editable);
                        vInputBox.setSelection(tempSelection);
                    }
                    vConfirm.setEnabled(InputValidator.isValidCode(editable));
                }
            }
        });
    }

    private void setupUserAgreement() {
        // The span covers characters 6 up to but not including 12 of the localized string, so the
        // resource must keep the linked words at exactly those offsets.
        String agreementString = getResources().getString(R.string.user_agreement);
        SpannableString spannableString = new SpannableString(agreementString);
        spannableString.setSpan(new UserAgreementSpan(), 6, 12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.user_agreement_text_color)),
                6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the text to the ClickableSpan; the transparent
        // highlight stops the tapped range from being tinted.
        vUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        vUserAgreement.setHighlightColor(Color.TRANSPARENT);
        vUserAgreement.setText(spannableString);
    }

    private void setupSizeListener() {
        vTrickLay.setOnSizeChangedListener(new SteerableLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldW, int oldH) {
                if (layoutChangeCount == 0) {
                    vTrickLay.getWindowVisibleDisplayFrame(visibleFrame);
                    screenHeight = visibleFrame.height();
                }

                vTrickLay.getWindowVisibleDisplayFrame(visibleFrame);

                // heightDiff is how much the visible frame shrank, and usableHeight is the space
                // below its bottom edge. Example, with the frame starting at 0: screenHeight 1800
                // and a bottom lifted to 1000 give usableHeight 800. That is above 1800 / 3 = 600,
                // so visible is true and the panel gets a top margin of 800.
                int heightDiff = screenHeight - visibleFrame.height();
                int usableHeight = screenHeight - visibleFrame.bottom;

                // A fresh bottom-gravity params object is applied on every resize, replacing any
                // earlier margins on vPhoneLay.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout
                        .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.topMargin = heightDiff;
                vPhoneLay.setLayoutParams(layoutParams);

                boolean visible = usableHeight > screenHeight / 3;

                if (layoutChangeCount != 0) {
                    if (visible) {
                        // opening is true only when the panel was not already shown, so repeated
                        // resizes while it is open keep the typed text and do not replay the logo
                        // animation.
                        boolean opening = vPhoneLay.getVisibility() != View.VISIBLE;
                        vPhoneLay.setVisibility(View.VISIBLE);
                        vLoginThirdLay.setVisibility(View.INVISIBLE);
                        vPhoneLoginClose.setVisibility(View.VISIBLE);
                        if (opening) {
                            vInputBox.setText("");
                        }
                        vInputBox.requestFocus();
                        if (opening) {
                            slideLogoUp();
                        }
                    } else {
                        // Below the threshold the panel closes and the third-party buttons return;
                        // unlike the opening path, slideLogoDown runs on every such resize.
                        layoutParams.bottomMargin = 0;
                        vPhoneLay.setLayoutParams(layoutParams);
                        vPhoneLay.setVisibility(View.GONE);
                        vLoginThirdLay.setVisibility(View.VISIBLE);
                        vPhoneLoginClose.setVisibility(View.INVISIBLE);
                        slideLogoDown();
                    }
                } else {
                    // The first layout always starts closed, whatever height was measured.
                    vPhoneLay.setVisibility(View.GONE);
                    vLoginThirdLay.setVisibility(View.VISIBLE);
                    vPhoneLoginClose.setVisibility(View.INVISIBLE);
                }

                layoutChangeCount++;
            }
        });
    }

    /**
     * Slides up the app logo with animation.
     */
    private void slideLogoUp() {
        // Moves the logo 220 pixels up over 150 ms, starting from its resting position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(vAppLogo, "translationY",
                0f, -220f);
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * Slides down the app logo with animation.
     */
    private void slideLogoDown() {
        // Always starts from -220, so the logo jumps there first if it was not already raised.
        ObjectAnimator animator = ObjectAnimator.ofFloat(vAppLogo, "translationY",
                -220f, 0f);
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    @Override
    public Context context() {
        // Returns the application context rather than this activity, so holding it does not keep
        // the activity alive.
        return getApplicationContext();
    }

    @Override
    public void showCountdown(String time) {
        // Swaps the resend button for the timer; showResendButton does the reverse.
        vReValid.setVisibility(View.INVISIBLE);
        vValidTime.setVisibility(View.VISIBLE);
        vValidTime.setText(time);
    }

    @Override
    protected void initViews() {
        // Builds the login component from the app and activity components and injects presenter
        // into this activity.
        DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityComponent())
                .loginModule(new LoginModule())
                .build()
                .inject(this);
    }

    @Override
    public void showErrorAndDismiss(final String message) {
        // runOnUiThread runs the block at once if already on the UI thread and posts it there
        // otherwise, so the presenter may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                showToast(message);
            }
        });
    }

    @Override
    public void showResendButton() {
        vValidTime.setVisibility(View.INVISIBLE);
        vReValid.setVisibility(View.VISIBLE);
        vReValid.setText(getString(R.string.re_ver_valid));
    }

    @Override
    public void showVerificationStep() {
        // vPhoneNumber is set before the input is cleared, so the watcher sees the clearing edit
        // in code mode, with the four-character rule and the code validator.
        vPhoneNumber.setText(vInputBox.getText().toString());
        vConfirm.setText(getText(R.string.login));
        vInputBox.setText("");
        vInputBox.setHint(getString(R.string.input_ver_code));
        vVerificationLay.setVisibility(View.VISIBLE);
        fadeIn(vVerificationLay);
    }

    @Override
    public void showPhoneInputStep() {
        // The verification layout ends INVISIBLE, which sends the next confirm tap back to
        // validateAndSendVerifyCode.
        vConfirm.setText(getText(R.string.login_next));
        vInputBox.setText(null);
        vInputBox.setHint(getString(R.string.input_phone_number));
        fadeOut(vVerificationLay);
        vVerificationLay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPhoneNumberError() {
        showToast(getString(R.string.phone_number_error));
    }

    @Override
    public void showQqAuthDialog() {
        // All three auth dialogs reuse the single loadingDialog with their own message, and they
        // run on the calling thread without runOnUiThread.
        loadingDialog.setMessage(getString(R.string.qq_auth));
        loadingDialog.show();
    }

    @Override
    public void showWeixinAuthDialog() {
        loadingDialog.setMessage(getString(R.string.wx_auth));
        loadingDialog.show();
    }

    @Override
    public void showSinaAuthDialog() {
        loadingDialog.setMessage(getString(R.string.sina_auth));
        loadingDialog.show();
    }

    @Override
    public void showLoginFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                showToast(getString(R.string.login_error));
            }
        });
    }

    @Override
    public void showLoggingInDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.setMessage(getString(R.string.logging));
                loadingDialog.show();
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        // Only the dismiss is posted; navigation home and finish run on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
        Navigator.toHome(this);
        finish();
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showVerifyCodeError() {
        showToast(getString(R.string.verify_code_error));
    }

    @Override
    public void showVerifyCodeSent() {
        showToast(getString(R.string.send_verify_code_success));
    }

    @OnClick(R.id.qq_login)
    void qqLogin() {
        presenter.loginWithQq();
    }

    @OnClick(R.id.weixin_login)
    void weixinLogin() {
        presenter.loginWithWeChat();
    }

    @OnClick(R.id.sina_login)
    void sinaLogin() {
        presenter.loginWithWeibo();
    }

    @OnClick(R.id.phone_login)
    void phoneLogin() {
        // Makes the input focusable and shows the soft keyboard on it. If that shrinks the visible
        // frame, the size listener opens the phone panel.
        InputMethodManager imm = (InputMethodManager) vInputBox.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        vInputBox.setFocusable(true);
        vInputBox.setFocusableInTouchMode(true);
        vInputBox.requestFocus();
        imm.showSoftInput(vInputBox, 0);
    }

    @OnClick(R.id.return_phone_number_input)
    void returnPhoneNumberInput() {
        // Clearing vPhoneNumber switches the input watcher back to the eleven-character phone
        // rule.
        vPhoneNumber.setText("");
        presenter.resetCountdown();
    }

    @OnClick(R.id.phone_login_close)
    void phoneLoginClose() {
        // Only hides the keyboard; closing the panel is left to the size listener reacting to the
        // resulting resize.
        KeyboardUtils.hideSoftInput(vInputBox);
    }

    @OnClick(R.id.re_valid)
    void reVerify() {
        // Resends to the number stored in vPhoneNumber, not to the input box, which holds the code
        // at this step.
        presenter.sendVerifyCode(vPhoneNumber.getText().toString());
    }

    @OnClick(R.id.confirm_btn)
    void next() {
        // Only INVISIBLE counts as the number step; VISIBLE or GONE goes to the login call with
        // the stored number and the typed code.
        if (vVerificationLay.getVisibility() == View.INVISIBLE) {
            presenter.validateAndSendVerifyCode(vInputBox.getText().toString());
        } else {
            presenter.loginWithPhoneAndCode(vPhoneNumber.getText().toString(),
                    vInputBox.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before bindInputWatcher, which uses vTrickLay, vInputBox and
        // vUserAgreement; the presenter is attached before its subscriptions start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActivityStack.getInstance().push(this);
        ActivityStack.getInstance().clearOthers();
        ButterKnife.bind(this);
        presenter.attachView(this);
        presenter.initSubscriptions();
        loadingDialog = new LoadingDialog(this);
        SwipeBackHelper.attach(this).setSwipeBackEnable(false);
        bindInputWatcher();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The dialog is dismissed on stop and its message reset to the logging-in text, so a later
        // show without setMessage displays that text.
        loadingDialog.dismiss();
        loadingDialog.setMessage(getString(R.string.logging));
        super.onStop();
    }


    /**
     * When the linked range is tapped, opens the agreement web page with its title through
     * Navigator.
     */
    private final class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            WebLinkBundle webLinkBundle = new WebLinkBundle(AppConstants.ApiUrls.agreementUrl,
                    getString(R.string.user_agreement_title));
            Navigator.toUserAgreement(LoginActivity.this, webLinkBundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
        }
    }
}
