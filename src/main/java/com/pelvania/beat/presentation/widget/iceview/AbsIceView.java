/*
 * Base for scrollable placeholder views. Each constructor inflates the layout from
 * getLayoutResourceId into this view, binds annotated fields with ButterKnife, then hooks the
 * action view so its clicks go to an optional IceActionListener. Subclasses return their bound
 * views from the IceView getters, and the setters here use those getters to change text and icon.
 */
package com.pelvania.beat.presentation.widget.iceview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.pelvania.beat.R;

/**
 * 空白/错误 等空布局抽象类
 **/

public abstract class AbsIceView extends NestedScrollView implements IceView {

    public AbsIceView(Context context) {
        super(context);

        init();
    }

    public AbsIceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public AbsIceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Called from the constructors, so subclass overrides run before any subclass constructor
     * body. Binding must come before getIceActionView, which returns a bound field.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), this);
        ButterKnife.bind(this);

        getIceActionView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes clicks before setOnIceActionListener do nothing.
                if (listener != null) {
                    listener.onIceAction();
                }
            }
        });
    }

    /**
     * 获得布局资源
     *
     * @return 布局资源
     */
    protected int getLayoutResourceId() {
        return R.layout.v4_apt_ice_view;
    }

    public void setIceActionText(String text) {
        // Also makes the action view visible, so a hidden action appears as soon as it gets text.
        getIceActionView().setVisibility(View.VISIBLE);
        getIceActionView().setText(text);
    }

    public void setIceDesText(String text) {
        getIceDesView().setText(text);
    }

    public void setIceIcon(@DrawableRes int resId) {
        getIceIconView().setImageResource(resId);

    }

    public void setIceIcon(Drawable drawable) {
        getIceIconView().setImageDrawable(drawable);

    }

    private IceActionListener listener;

    public void setOnIceActionListener(IceActionListener listener) {
        this.listener = listener;
    }

    public interface IceActionListener {
        void onIceAction();
    }
}
