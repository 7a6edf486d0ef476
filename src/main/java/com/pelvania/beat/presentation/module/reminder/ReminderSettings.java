/*
 * Reminder flags: three pending-reminder states that are set as ints but read as booleans, plus a
 * boolean switch for message alerts.
 */
package com.pelvania.beat.presentation.module.reminder;

public interface ReminderSettings {

  void setCommentRemind(int state);

  void setLikeRemind(int state);

  void setSystemRemind(int remind);

  void setMessageRemind(boolean state);

  boolean hasCommentRemind();

  boolean hasLikeRemind();

  boolean hasSystemRemind();

  boolean hasAnyRemind();

  boolean isMessageRemind();
}
