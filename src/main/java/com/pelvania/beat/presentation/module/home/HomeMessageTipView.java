/*
 * Arrow popup listing like, comment and system reminders, each with an indicator controlled from
 * ReminderSettings. The constructor inflates the layout and binds the three rows. showBelow
 * refreshes the indicators from tipModel before showing. A row click dismisses the popup, hides
 * that row's indicator and calls the listener.
 */
package com.pelvania.beat.presentation.module.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.reminder.ReminderItemView;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;
import com.pelvania.beat.presentation.widget.ArrowPopupWindow;

final class HomeMessageTipView extends ArrowPopupWindow {

  private Context context;
  private ReminderSettings tipModel;
  private MessageTipListener listener;
  @BindView(R.id.reminder_like) ReminderItemView vReminderLike;
  @BindView(R.id.reminder_comment) ReminderItemView vReminderComment;
  @BindView(R.id.reminder_system) ReminderItemView vReminderSystem;

  HomeMessageTipView(Context context, int orientation, ReminderSettings tipModel) {
    super(context, orientation);
    this.context = context;
    this.tipModel = tipModel;
    setupView();
  }

  /**
   * Binding must follow setContentView and come before the setIcon calls, or the three fields are
   * still null.
   */
  private void setupView() {
    final View popupView = LayoutInflater.from(context).inflate(R.layout.home_message_tip_view, null);
    setContentView(popupView);
    ButterKnife.bind(this, popupView);
    setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setOutsideTouchable(true);
    update();
    // A fully transparent color, so only the content view is visible.
    setBackgroundDrawable(new ColorDrawable(0x00000000));
    vReminderLike.setIcon(R.drawable.message_tip_like_icon).setTitle(R.string.message_like);
    vReminderComment.setIcon(R.drawable.message_tip_comment_icon).setTitle(R.string.message_comment);
    vReminderSystem.setIcon(R.drawable.message_tip_system_icon).setTitle(R.string.message_system);
  }

  /**
   * The indicators are read from tipModel at each show, so they follow the settings object's
   * current state rather than its state at construction.
   */
  @Override public void showBelow(View anchor) {
    if (tipModel.hasLikeRemind()) {
      vReminderLike.showIndicator();
    } else {
      vReminderLike.hideIndicator();
    }
    if (tipModel.hasCommentRemind()) {
      vReminderComment.showIndicator();
    } else {
      vReminderComment.hideIndicator();
    }
    if (tipModel.hasSystemRemind()) {
      vReminderSystem.showIndicator();
    } else {
      vReminderSystem.hideIndicator();
    }
    super.showBelow(anchor);
  }

  /**
   * Must be set before any row is clicked, because the click handlers call listener without a null
   * check.
   */
  void setListener(MessageTipListener listener) {
    this.listener = listener;
  }

  @OnClick(R.id.reminder_comment) void messageComment() {
    dismiss();
    vReminderComment.hideIndicator();
    listener.onCommentClicked();
  }

  @OnClick(R.id.reminder_like) void messageLike() {
    dismiss();
    vReminderLike.hideIndicator();
    listener.onLikeClicked();
  }

  @OnClick(R.id.reminder_system) void messageSystem() {
    dismiss();
    vReminderSystem.hideIndicator();
    listener.onSystemClicked();
  }

  /**
   * Receives one callback per row, sent after the popup is dismissed.
   */
  interface MessageTipListener {
    void onLikeClicked();
    void onCommentClicked();
    void onSystemClicked();
  }

}
