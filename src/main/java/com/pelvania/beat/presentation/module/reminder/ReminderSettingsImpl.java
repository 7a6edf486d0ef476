/*
 * Stores reminder flags in PreferenceHelper. Each setter writes one key and commits at once, and
 * the getters' defaults mean no pending reminder and message alerts on. hasAnyRemind is true when
 * at least one of the three pending flags reads 0.
 */
package com.pelvania.beat.presentation.module.reminder;

import android.content.Context;

import com.pelvania.beat.data.PreferenceHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ReminderSettingsImpl implements ReminderSettings {

  private PreferenceHelper preferences;

  @Inject
  ReminderSettingsImpl(Context context) {
    // Takes the helper from PreferenceHelper.getInstance rather than opening a store of its own.
    preferences = PreferenceHelper.getInstance(context);
  }

  @Override
  public void setLikeRemind(int value) {
    preferences.put("is_exist_like_remind", Integer.valueOf(value));
    preferences.commit();
  }

  @Override
  public void setMessageRemind(boolean state) {
    preferences.put("is_message_remind", Boolean.valueOf(state));
    preferences.commit();
  }

  @Override
  public boolean hasAnyRemind() {
    return hasLikeRemind() || hasCommentRemind() || hasSystemRemind();
  }

  @Override
  public void setCommentRemind(int value) {
    preferences.put("is_exist_comment_remind", Integer.valueOf(value));
    preferences.commit();
  }

  // A stored value of 0 means there is a pending remind; the default 1 means none
  @Override
  public boolean hasLikeRemind() {
    return preferences.getInt("is_exist_like_remind", 1) == 0;
  }

  @Override
  public void setSystemRemind(int value) {
    preferences.put("is_exist_system_remind", Integer.valueOf(value));
    preferences.commit();
  }

  @Override
  public boolean hasCommentRemind() {
    return preferences.getInt("is_exist_comment_remind", 1) == 0;
  }

  @Override
  public boolean hasSystemRemind() {
    return preferences.getInt("is_exist_system_remind", 1) == 0;
  }

  @Override
  public boolean isMessageRemind() {
    // Defaults to true, so alerts stay on until setMessageRemind(false) is stored, and
    // JPushReceiver vibrates on that basis.
    return preferences.getBoolean("is_message_remind", true);
  }
}
