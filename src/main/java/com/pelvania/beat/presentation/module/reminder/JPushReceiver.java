/*
 * Routes push broadcasts from the JPush SDK. A registration id is saved through saveDevice when
 * nobody is signed in; otherwise it is compared with the stored device tag and, if it changed,
 * bound to the account on a background scheduler. A message is ignored unless a user is signed in.
 * Its JSON is read first as PushMsg for the type, then parsed again as the concrete message, which
 * either becomes a system notification that opens HomeActivity or is posted to the event bus.
 * onReceiveEvent fills the injected fields lazily, and the helpers use the context saved by the
 * latest onReceive.
 */
package com.pelvania.beat.presentation.module.reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.pelvania.beat.R;
import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.domain.Tag;
import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.PushParam;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.base.BaseBroadcastReceiver;
import com.pelvania.beat.presentation.module.home.HomeActivity;
import com.pelvania.toolkit.util.VibrationHelper;

import java.util.Random;
import java.util.UUID;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

/**
 * Handles push broadcasts: a registration action stores or uploads the registration id, and a
 * message action shows a notification or posts a reminder.
 */
public final class JPushReceiver extends BaseBroadcastReceiver {

  @Inject
  WorkExecutor threadExecutor;

  @Inject
  PushRepository pushRepository;

  @Inject
  UserRepository userRepository;

  @Inject
  ObserveScheduler postExecutionThread;

  @Inject
  ReminderSettings reminderSettings;

  @Inject
  RxBus eventBus;

  /**
   * Set on each onReceive and read by the notification, intent, vibration and injection helpers.
   */
  private Context context;

  /**
   * Built once per receiver instance by onReceiveEvent and then reused.
   */
  private ReminderComponent component;

  @Override
  public void onReceive(Context context, Intent intent) {
    // Stored before super.onReceive, so that onReceiveEvent, which hands context to
    // getAppComponent, finds it set if it runs during that call.
    this.context = context;
    super.onReceive(context, intent);
    Bundle bundle = intent.getExtras();

    if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
      handleRegistrationId(bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
    } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
      handleMessageBundle(bundle);
    }
  }

  private void handleMessageBundle(Bundle bundle) {
    // Messages that arrive with no signed-in user are dropped, not kept for later.
    if (null == userRepository.getCurrentUser()) {
      return;
    }

    String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
    if (!TextUtils.isEmpty(message)) {
      Gson gson = new Gson();
      // Gson returns null for input such as the JSON literal null, hence the check below.
      // Malformed JSON throws JsonSyntaxException out of onReceive.
      PushMsg msg = gson.fromJson(message, PushMsg.class);
      if (msg != null) {
        dispatchPush(msg, message);
      }
    }
  }

  private void applyPriority(NotificationCompat.Builder builder) {
    // Below Lollipop the builder keeps its default priority and vibration settings.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Show as a heads-up notification
      builder.setPriority(NotificationCompat.PRIORITY_MAX).setVibrate(new long[0]);
    }
  }

  private void uploadIfChanged(Tag tag, MediaInfo user) {
    // Uploads only when the key or the account id (weight) of the stored device tag differs from
    // this key and the user's width.
    if (isChanged(tag, user)) {
      uploadPushRecord(tag.getName(), user.getWidth());
    }
  }

  private void showFeedNotification(FeedMsg feedMsg) {
    Intent intent = createFeedIntent(feedMsg);
    // The request code comes from the message's hashCode. With FLAG_UPDATE_CURRENT, a
    // PendingIntent that matches an existing one has its extras replaced instead of a second one
    // being created.
    PendingIntent contentIntent = PendingIntent
        .getActivity(context, feedMsg.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT);

    // Falls back to the app name when the push carries no title.
    String title = TextUtils.isEmpty(feedMsg.getTitle()) ? context.getString(R.string.app_name) : feedMsg
        .getTitle();

    NotificationCompat.Builder mBuilder =
        new NotificationCompat.Builder(context)
            .setSmallIcon(R.drawable.notification)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(title)
            .setContentText(feedMsg.getContent())
            .setAutoCancel(true)
            .setContentIntent(contentIntent);
    applyPriority(mBuilder);
    NotificationManager manager = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);
    // The tag plus a random id from 0 to 99 identifies the notification. A later notification that
    // draws the same tag and id replaces the earlier one instead of stacking beside it.
    manager.notify("feed_push", randomId(), mBuilder.build());
    vibrateIfEnabled();
  }

  private void showNormalNotification(NormalMsg normalMsg) {
    Intent intent = createNormalIntent(normalMsg);
    PendingIntent contentIntent = PendingIntent
        .getActivity(context, normalMsg.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT);

    String title = TextUtils.isEmpty(normalMsg.getTitle()) ? context.getString(R.string.app_name) : normalMsg
        .getTitle();

    NotificationCompat.Builder mBuilder =
        new NotificationCompat.Builder(context)
            .setSmallIcon(R.drawable.notification)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(title)
            .setContentText(normalMsg.getContent())
            .setAutoCancel(true)
            .setContentIntent(contentIntent);
    applyPriority(mBuilder);
    NotificationManager manager = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);
    manager.notify("normal_push", randomId(), mBuilder.build());
    vibrateIfEnabled();
  }

  /**
   * 推送分发
   */
  private void dispatchPush(PushMsg msg, String message) {
    // Only types 3 and 4 become notifications. Every other value goes to the reminder path,
    // including 0, which is what a payload with no type field leaves in the int.
    if (msg.getType() == 3) {
      handleNormalMsg(message);
    } else if (msg.getType() == 4) {
      handleFeedMsg(message);
    } else {
      handleReminderMsg(message);
    }
  }

  private void handleRegistrationId(String key) {
    Tag tag = new Tag();
    tag.setName(key);// 存储推送的key

    MediaInfo user = userRepository.getCurrentUser();
    if (user == null) {
      // With nobody signed in the key is only handed to saveDevice, and no upload happens.
      pushRepository.saveDevice(tag);
    } else {
      uploadIfChanged(tag, user);
    }
  }

  private void uploadPushRecord(String key, int userId) {
    // A new random UUID is sent as the device id on every upload, while the account id is the
    // user's width value passed in.
    PushParam param = new PushParam().setRegistrationId(key)
        .setUdId(UUID.randomUUID().toString()).setAccountId(userId);
    // Runs the request on threadExecutor and delivers results on the post-execution scheduler.
    // DefaultSubscriber receives them, and this method does not react to success or failure.
    pushRepository.bindAccountPush(param).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(new DefaultSubscriber());
  }

  private int randomId() {
    return new Random().nextInt(100);
  }

  private Intent createFeedIntent(FeedMsg feedMsg) {
    FeedModel feedModel = new FeedModel();
    feedModel.setFeedId(feedMsg.getFeedId());
    return HomeActivity.createFeedIntent(context, feedModel);
  }

  private Intent createNormalIntent(NormalMsg normalMsg) {
    return HomeActivity.createMessageIntent(context, normalMsg);
  }

  private void handleNormalMsg(String message) {
    Gson gson = new Gson();
    NormalMsg msg = gson.fromJson(message, NormalMsg.class);
    showNormalNotification(msg);
  }

  private boolean isChanged(Tag tag, MediaInfo user) {
    // The incoming name is dereferenced with equals, so the registration id must be non-null here.
    // The stored tag's weight is compared with the user's width.
    Tag cloudTag = pushRepository.getDevice();
    return !tag.getName().equals(cloudTag.getName())
        || cloudTag.getWeight() != user.getWidth();
  }

  private void vibrateIfEnabled() {
    // Vibrates for 200 ms after a notification when message reminders are on, which
    // ReminderSettingsImpl reports when no value has been stored.
    if (reminderSettings.isMessageRemind()) {
      VibrationHelper.vibrate(context, 200L);
    }
  }

  private void handleFeedMsg(String message) {
    Gson gson = new Gson();
    // Parses the same full JSON again as the concrete subtype, so its fields come from the payload
    // that supplied the type.
    FeedMsg msg = gson.fromJson(message, FeedMsg.class);
    showFeedNotification(msg);
  }

  private void handleReminderMsg(String message) {
    Gson gson = new Gson();
    ReminderMsg msg = gson.fromJson(message, ReminderMsg.class);
    if (msg != null) {
      // Reminders produce no notification; subscribers on the event bus receive the ReminderMsg
      // instead.
      eventBus.post(msg);
    }
  }

  @Override
  protected void onReceiveEvent() {
    // Injection happens only on the first event for an instance, and later calls reuse the filled
    // fields.
    if (component == null) {
      component = ReminderComponentImpl.builder()
          .appComponent(getAppComponent(context)).build();
      component.injectJPushReceiver(this);
    }
  }
}
