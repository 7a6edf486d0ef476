/*
 * Compound row that inflates its layout into itself and binds an icon, a title and an indicator
 * through ButterKnife. Each setter returns this so calls chain, e.g. new
 * ReminderItemView(ctx).setIcon(id).setTitle(id).showIndicator().
 */
package com.pelvania.beat.presentation.module.reminder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvania.beat.R;

public final class ReminderItemView extends RelativeLayout {

  @BindView(R.id.indicator)
  ImageView vIndicator;

  @BindView(R.id.title)
  TextView vTitle;

  @BindView(R.id.icon)
  ImageView vIcon;

  private Context context;

  public ReminderItemView(Context context) {
    super(context);
    // context must be stored before initView, which inflates the layout with it.
    this.context = context;
    initView();
  }

  public ReminderItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  private void initView() {
    LayoutInflater.from(context).inflate(R.layout.v4_apt_include_reminder_item, this);
    ButterKnife.bind(this);
  }

  public ReminderItemView showIndicator() {
    vIndicator.setVisibility(VISIBLE);
    return this;
  }

  public ReminderItemView setIcon(int iResId) {
    vIcon.setImageResource(iResId);
    return this;
  }

  public ReminderItemView hideIndicator() {
    vIndicator.setVisibility(GONE);
    return this;
  }

  public ReminderItemView setTitle(int iResId) {
    // Resolves the string here, so an id that is not a string resource throws
    // Resources.NotFoundException.
    vTitle.setText(context.getString(iResId));
    return this;
  }
}
