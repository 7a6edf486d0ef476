/*
 * A RelativeLayout that inflates the secondary toolbar layout into itself and exposes a title plus
 * left and right icons. Each of the three constructors stores the context and calls initViews,
 * which caches the child views and wires icon taps to the listener. Setters then change the title
 * text, the icon images and the right icon's visibility.
 */
package com.pelvania.beat.design.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvania.beat.design.DesignResources;

public final class SecondaryToolbar extends RelativeLayout {
    private Context context;
    private TextView titleView;
    private ImageView leftIconView;
    private ImageView rightIconView;
    /**
     * Read at click time, so a listener set after construction still receives taps; it stays null
     * until setOnToolbarActionListener is called.
     */
    private OnToolbarActionListener actionListener;

    public SecondaryToolbar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SecondaryToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SecondaryToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated children directly to the toolbar, so the
        // findViewById calls below search this view's own children.
        inflater.inflate(DesignResources.LayoutRes.v4_apt_toolbar_secondary, this);
        titleView = (TextView) findViewById(DesignResources.IdRes.title);
        leftIconView = (ImageView) findViewById(DesignResources.IdRes.left_iv);
        rightIconView = (ImageView) findViewById(DesignResources.IdRes.right_iv);

        leftIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onLeftIconClick();
            }
        });
        rightIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onRightIconClick();
            }
        });
    }

    public void showRightIcon() {
        // The right icon's starting visibility comes from the inflated layout, and no method here
        // hides it again.
        rightIconView.setVisibility(VISIBLE);
    }

    public void setLeftActionDrawable(int resId) {
        leftIconView.setImageResource(resId);
    }

    public void setOnToolbarActionListener(OnToolbarActionListener listener) {
        actionListener = listener;
    }

    public void setRightActionDrawable(int resId) {
        rightIconView.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
