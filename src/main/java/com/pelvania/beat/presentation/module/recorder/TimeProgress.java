/*
 * Draws a horizontal timeline whose full width stands for duration: a cursor marker, a fill from
 * zero to position, one marker per pause point, and an optional highlighted band for the newest
 * segment. Callers write times into the shared fields, and most setters call invalidate so that
 * onDraw repaints everything from those fields.
 */
package com.pelvania.beat.presentation.module.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TimeProgress extends View {

  Paint fillPaint;
  Paint markerPaint;
  Paint cursorPaint;
  Paint activePaint;

  int markerWidth = 3;

  long duration = 0;
  long cursor = 0;
  long position;

  boolean highlightLast = false;

  List<Long> pausePoints = new ArrayList<>();

  /**
   * Maps each time to pixels as time / duration * width. For example, duration 10000, l 2500 and r
   * 5000 on a 400-pixel view fill x 100 to 200. With duration 0 the float division gives NaN or
   * infinity, and the int cast turns these into 0 or Integer.MAX_VALUE.
   */
  private void drawRange(Canvas canvas, long l, long r, Paint p){
    int w = getWidth();
    int h = getHeight();
    int left = (int)((float)l / duration * w);
    int right = (int)(((float)r / duration) * w);
    canvas.drawRect(left, 0, right, h, p);
  }

  /**
   * Uses the same scaling as drawRange, but only the left edge comes from t, and the bar is
   * markerWidth pixels wide.
   */
  private void drawMarker(Canvas canvas, long t, Paint p) {
    int w = getWidth();
    int h = getHeight();
    int left = (int)(w * ((float)t / duration));
    canvas.drawRect(left, 0, left + markerWidth, h, p);
  }

  private void initPaints() {
    fillPaint = new Paint();
    fillPaint.setColor(0x996D4BD0);
    markerPaint = new Paint();
    markerPaint.setColor(0xff000000);
    cursorPaint = new Paint();
    cursorPaint.setColor(0xffffffff);
    activePaint = new Paint();
    activePaint.setColor(0xffff1b5b);
  }

  public void enableHighlight() {
    highlightLast = true;
    invalidate();
  }

  public void setPosition(long pos) {
    highlightLast = false;
    position = pos;
    invalidate();
  }

  public void setProgress(long l, long total) {
    cursor = l;
    duration = total;
    invalidate();
  }

  /**
   * Drops the newest pause and pulls the fill back to the pause before it, or to 0 when none
   * remain.
   */
  public void removeLastPause() {
    if (pausePoints.size() >= 1) {
      pausePoints.remove(pausePoints.size() -1);
    }
    if (pausePoints.size() > 0) {
      position = pausePoints.get(pausePoints.size() - 1);
    } else {
      position = 0;
    }
    invalidate();
    highlightLast = false;
  }

  public void clearPauses() {
    pausePoints.clear();
    position = 0;
    invalidate();
  }

  public TimeProgress(Context context) {
    super(context);
    initPaints();
  }

  public TimeProgress(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public TimeProgress(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // The drawing order decides the stacking: the fill covers the cursor where they overlap, pause
    // markers sit on the fill, and the highlight is painted last.
    drawMarker(canvas, cursor, cursorPaint);
    drawRange(canvas, 0, position, fillPaint);
    for (int i = 0; i < pausePoints.size(); i++) {
      drawMarker(canvas, pausePoints.get(i), markerPaint);
    }
    int size = pausePoints.size();
    if (highlightLast) {
      // Highlights the newest segment, from 0 to the only pause or between the last two. For
      // example, pauses 2000 and 5000 highlight 2000 to 5000. With no pauses nothing is drawn.
      if (pausePoints.size() == 1) {
        drawRange(canvas, 0L, pausePoints.get(size - 1), activePaint);
      } else if (pausePoints.size() > 1) {
        drawRange(canvas, pausePoints.get(size - 2), pausePoints.get(size - 1), activePaint);
      }
    }
  }

  /**
   * Only appends the time and calls no invalidate, so the marker appears on the next redraw that
   * another setter triggers.
   */
  public void setPause(long l) {
    pausePoints.add(l);
  }
}
