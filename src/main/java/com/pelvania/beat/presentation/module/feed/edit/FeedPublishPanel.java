/*
 * Shows a full-screen dialog anchored to the bottom. The user types a title, marks the feed secret
 * and ticks share platforms. On confirm, these choices are turned into a FeedPublishEvent for the
 * listener. Views are bound inside the constructor. setListener must be called before the secret
 * box changes or confirm is pressed, because those handlers call the listener with no null check.
 * Platform checkboxes only swap their icons, and their states are read once, on confirm.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.FeedModel;

import java.util.ArrayList;
import java.util.List;

final class FeedPublishPanel extends Dialog {
  @BindView(R.id.qq_zone_iv)
  ImageView vQQzoneIcon;
  @BindView(R.id.friends_iv)
  ImageView vFriendsIcon;
  @BindView(R.id.sina_iv)
  ImageView vSineIcon;
  @BindView(R.id.feed_title)
  EditText vFeedTitle;
  @BindView(R.id.is_secret)
  CheckBox vIsSecret;
  @BindView(R.id.friends_cb)
  CheckBox vFriends;
  @BindView(R.id.sina_cb)
  CheckBox vSina;
  @BindView(R.id.qq_zone_cb)
  CheckBox vQQzone;

  private FeedModel model;
  private PublishListener listener;

  FeedPublishPanel(Context context, FeedModel model) {
    super(context, R.style.BottomSheet);
    setupPanel();
    this.model = model;
    
  }

  private void setupPanel() {
    setCancelable(true);
    setContentView(R.layout.feed_publish_bottom_sheet);
    getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    getWindow().setGravity(Gravity.BOTTOM);
    // Binding happens during construction, so the view fields are ready as soon as the panel
    // exists.
    ButterKnife.bind(this);
    
  }

  void setListener(PublishListener listener) {
    this.listener = listener;
    
  }

  @OnClick(R.id.return_iv)
  void close() {
    dismiss();
    
  }

  @OnClick(R.id.confirm_publish)
  void feedPublish() {
    // The model passed to the constructor is changed in place. Secret is stored as 1 when checked
    // and 0 otherwise, and the publish status is set to 4.
    model.setTitle(vFeedTitle.getText().toString());
    model.setIsSecret(vIsSecret.isChecked() ? 0x01 : 0x00);
    model.setPublishStatus(4);
    FeedPublishEvent event = new FeedPublishEvent();
    event.setModel(model);
    // Codes are added in a fixed order: friends 2, sina 3, qq zone 1. For example, with sina and
    // qq zone ticked the list is [3, 1], and with none ticked it is empty.
    List<Integer> platforms = new ArrayList<>();
    if (vFriends.isChecked()) {
      platforms.add(2);
    }
    if (vSina.isChecked()) {
      platforms.add(3);
    }
    if (vQQzone.isChecked()) {
      platforms.add(1);
    }
    event.setPlatforms(platforms);
    // The panel does not dismiss itself. FeedEditFragment's onPublish dismisses it.
    listener.onPublish(event);
    
  }

  @OnCheckedChanged(R.id.is_secret)
  void feedSecretChecked(boolean isChecked) {
    if (isChecked) {
      listener.onSecretChecked();
    } else {
      listener.onSecretUnchecked();
    }
  }

  @OnCheckedChanged(R.id.friends_cb)
  void friendsChecked(boolean isChecked) {
    if (isChecked) {
      vFriendsIcon.setImageResource(R.drawable.friends_select_icon);
    } else {
      vFriendsIcon.setImageResource(R.drawable.friends_unselect_icon);
    }
  }

  @OnCheckedChanged(R.id.sina_cb)
  void sinaChecked(boolean isChecked) {
    if (isChecked) {
      vSineIcon.setImageResource(R.drawable.sina_select_icon);
    } else {
      vSineIcon.setImageResource(R.drawable.sina_unselect_icon);
    }
  }

  @OnCheckedChanged(R.id.qq_zone_cb)
  void qqZoneChecked(boolean isChecked) {
    if (isChecked) {
      vQQzoneIcon.setImageResource(R.drawable.qq_zone_icon_select);
    } else {
      vQQzoneIcon.setImageResource(R.drawable.qq_zone_icon_un_select);
    }
  }

  interface PublishListener {
    /**
     * Publish a feed by the event passed in.
     *
     * @param event published
     */
    void onPublish(FeedPublishEvent event);

    void onSecretChecked();

    void onSecretUnchecked();
  }
}
