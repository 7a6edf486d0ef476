/*
 * Forwards timeline calls to a TimeProgress child supplied through setChild and keeps its own copy
 * of the last cursor and duration. Only setPosition checks for a missing child, so every other
 * forwarding method needs setChild to have run first.
 */
package com.pelvania.beat.presentation.module.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TimelineTimeLayout extends RelativeLayout {

  long duration = 0;
  long cursor = 0;
  TimeProgress progress;

  public void enableHighlight() {
    progress.enableHighlight();
  }

  public void setPosition(long pos) {
    if (progress != null) {
      progress.setPosition(pos);
    }
  }

  public void setProgress(long l, long total) {
    cursor = l;
    duration = total;
    progress.setProgress(l, total);
  }

  public void removeLastPause() {
    progress.removeLastPause();
  }

  /**
   * setPosition(0) also clears the child's highlight. clearPauses then empties the markers and
   * zeroes the position again.
   */
  public void resetProgress() {
    setPosition(0);
    progress.clearPauses();
  }

  /**
   * Forces the child to be visible, whatever visibility it had before.
   */
  public void setChild(TimeProgress v) {
    progress = v;
    progress.setVisibility(VISIBLE);
  }

  public void setPause(long l) {
    progress.setPause(l);
  }

  public TimelineTimeLayout(Context context) {
    this(context, null);
  }

  public TimelineTimeLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public TimelineTimeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
