/*
 * Base activity for the app: it registers each instance in a shared activity stack, injects it
 * from the application's AppComponent, and enables swipe-back navigation. It also reports pause
 * and resume to the analytics agent. Subclasses supply initViews, which onCreate calls after
 * injection.
 */
package com.pelvania.beat.presentation.module.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelvania.beat.R;
import com.pelvania.beat.design.widget.TipToast;
import com.pelvania.beat.presentation.di2.ActivityModule;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.BeatApplication;
import com.pelvania.support.widget.swipbackhelper.SwipeBackHelper;
import com.pelvania.toolkit.activity.ActivityStack;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    protected void showToast(String tips) {
        TipToast.showTip(getApplicationContext(), tips);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-right animation as the activity finishes, so pressing back looks the
        // same as swiping back.
        overridePendingTransition(R.anim.swipeback_slide_right_in, R.anim.swipeback_slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added here and removed in onDestroy, so the stack holds only live
        // activities.
        ActivityStack.getInstance().add(this);
        // Injection runs before initViews, so a subclass's injected fields are already set when it
        // builds its views.
        getAppComponent().injectActivity(this);
        initViews();
        // SwipeBackHelper must receive onCreate before getCurrentPage is configured. It then
        // receives onPostCreate and onDestroy from the overrides below.
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)
                .setSwipeEdgePercent(0.5f)
                .setSwipeRelateEnable(true)
                .setSwipeRelateOffset(400);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Init all views.
     */
    protected abstract void initViews();

    /**
     * Get the Main Component
     */
    protected AppComponent getAppComponent() {
        return ((BeatApplication) getApplication()).getAppComponent();
    }


    /**
     * Get an Activity module for dependency injection.
     *
     * @return {@link ActivityModule}
     */
    protected ActivityModule getActivityComponent() {
        // Each call builds a new ActivityModule bound to this activity; nothing is cached.
        return new ActivityModule(this);
    }
}
