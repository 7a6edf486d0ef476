/*
 * Base screen for one feed item. It builds the feed panel dependency component and exposes it
 * through ValueSupplier.get, and shows a more-actions icon in the toolbar. When a press lands
 * outside the focused text field, it hides the keyboard and notifies panelController. Subclasses
 * set feedFragment and panelController, and moreActionsListener can be set to send the menu action
 * elsewhere. Activity results are also passed on to the Umeng share API.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.di.ValueSupplier;
import com.pelvania.beat.presentation.module.base.SimpleActivity;
import com.pelvania.beat.presentation.module.feed.RetryListener;
import com.pelvania.toolkit.util.KeyboardUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * 用户 feed 动态的互动活动界面
 */

public abstract class FeedActivity extends SimpleActivity implements ValueSupplier {

    //feed 依赖的当前组件
    private FeedPanelComponent component;
    //右上角图标点击时显示动态操作菜单的对象，默认为 feed 界面
    protected Refreshable moreActionsListener;
    //feed界面
    protected FeedFragment feedFragment;
    //点击输入框以外区域时通知的控制器
    protected RetryListener panelController;


    @Override
    protected void initViews() {

        // The component exists only after initViews. Before that, get and getComponent return
        // null.
        component = FeedPanelComponentImpl.builder().appComponent(getAppComponent()).build();

    }

    @Override
    protected String getToolbarTitle() {

        // Asking for the title also sets up the right icon as a side effect.
        vToolbar.showRightIcon();
        vToolbar.setRightActionDrawable(R.drawable.feed_more_icon_black);
        return getString(R.string.feed_detail);
    }

    @Override
    public void onRightIconClick() {

        // moreActionsListener falls back to feedFragment on the first click and keeps that value afterwards.
        if (moreActionsListener == null) {
            moreActionsListener = feedFragment;
        }
        moreActionsListener.onMoreActionsClicked();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only a press starts the check; moves and releases pass through unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isOutsideEditText(v, ev)) {

                KeyboardUtils.hideSoftInput(getApplicationContext(), v.getWindowToken());

                // panelController must be set by now, because it is called without a null check.
                panelController.onRetry();

                // Returning true consumes the press, so it does not reach the view under the
                // finger.
                return true;
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    //当前焦点为输入框且触点落在其范围之外
    private boolean isOutsideEditText(View v, MotionEvent event) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (v != null && (v instanceof EditText) && imm.isActive(v)) {

            int[] l = {0, 0};

            v.getLocationInWindow(l);

            // Bounds are strict, so a touch exactly on an edge counts as outside. For example, a
            // field at (0,200) sized 300x80 treats y=250 as inside and y=200 as outside.
            return !(event.getX() > l[0] && event.getX() < l[0] + v.getWidth() && event.getY() > l[1] && event.getY() < l[1] + v.getHeight());
        }

        return false;
    }

    @Override
    public Object get() {

        return getComponent();
    }

    public FeedPanelComponent getComponent() {

        return component;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the same result goes to the Umeng share API.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

}
