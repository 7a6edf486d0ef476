/*
 * Screen for entering feedback: a counter shows the length of the typed text, and the right button
 * sends that text to the presenter. The presenter answers through the FeedBackView callbacks,
 * which show toasts and close the activity on success. checkPrerequisites injects the presenter
 * from the host's component, onCreateView binds the views, and initViews attaches the presenter
 * and starts its subscriptions. Pause, resume and destroy are forwarded to the presenter.
 */
package com.pelvania.beat.presentation.module.func.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.widget.SimpleTextWatcher;

import javax.inject.Inject;

public final class FeedBackFragment extends BaseFragment implements FeedBackView {

  @BindView(R.id.feed_back_et)
  EditText vFeedBack;
  @BindView(R.id.word_limit)
  TextView vWordLimit;

  @Inject
  FeedBackPresenter presenter;

  @Override
  protected boolean checkPrerequisites() throws IllegalStateException {
    // The presenter field stays null until this inject call runs.
    getInjectable(FeedBackComponent.class).inject(this);
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_feedback, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    vFeedBack.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the count is shown; for example, 12 typed characters display as 12/200.
        vWordLimit.setText(s.length() + "/200");
      }
    });

    // attachView runs before initSubscriptions, and initSubscriptions loads the account that
    // submitFeedback later reads.
    this.presenter.attachView(this);
    this.presenter.initSubscriptions();
  }

  @OnClick(R.id.right_iv)
  void sendFeedback() {
    // The raw text is passed on; the presenter trims it only to check for emptiness.
    this.presenter.submitFeedback(vFeedBack.getText().toString());
  }

  @Override
  public void showToast(String errorMessage) {
    showActivityToast(errorMessage);
  }

  @Override
  public void showEmptyContentError() {
    showActivityToast(getString(R.string.none_feedback_content_error));
  }

  @OnClick(R.id.left_iv)
  void back() {
    getActivity().onBackPressed();
  }

  @Override
  public void showSendSuccess() {
    showActivityToast(getString(R.string.send_feedback_content_success));
    // Finishing the activity after the toast closes the screen once the send succeeds.
    getActivity().finish();
  }

  @Override
  public Context context() {
    return getActivity();
  }

  @Override
  public void onDestroyView() {
    this.presenter.destroy();
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    super.onPause();
    this.presenter.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    this.presenter.resume();
  }
}
