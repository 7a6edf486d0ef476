/*
 * Single-fragment host activity: it sets the activity_simple layout, binds and configures the
 * toolbar, then places the fragment from createComponent into fragmentContainer. Subclasses can
 * hide the toolbar or change its title. The toolbar's left icon behaves like the back button.
 */
package com.pelvania.beat.presentation.module.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvania.beat.R;
import com.pelvania.beat.design.widget.toolbar.OnToolbarActionListener;
import com.pelvania.beat.design.widget.toolbar.SecondaryToolbar;

public abstract class SimpleActivity extends BaseActivity implements OnToolbarActionListener {

    @BindView(R.id.self_tool_bar)
    protected SecondaryToolbar vToolbar;

    private void addFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment fragmentContainer holds, including one restored from
        // saved state. commit applies the change asynchronously, not before this method returns.
        fragmentTransaction.replace(R.id.fragmentContainer,fragment);
        fragmentTransaction.commit();
    }

    private void setUpToolbar(){
        // The listener is attached only when the toolbar is shown. A hidden toolbar is GONE, so it
        // takes up no space in the layout.
        if (shouldShowToolbar()) {
            vToolbar.setVisibility(View.VISIBLE);
            vToolbar.setTitle(getToolbarTitle());
            vToolbar.setLeftActionDrawable(R.drawable.left_arrow_black);
            vToolbar.setOnToolbarActionListener(this);
        } else {
            vToolbar.setVisibility(View.GONE);
        }
    }

    protected boolean shouldShowToolbar() {
        return true;
    }

    protected String getToolbarTitle() {
        return getString(R.string.app_name);
    }


    @Override
    public void onLeftIconClick() {
        // Routing through onBackPressed gives the left arrow the same slide-out animation as the
        // system back button.
        onBackPressed();
    }

    @Override
    public void onRightIconClick() {

    }

    /**
     * Called on every onCreate. The returned fragment replaces any fragment restored into
     * fragmentContainer.
     */
    protected abstract BaseFragment createComponent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind before setUpToolbar;
        // otherwise the toolbar lookup fails or vToolbar is still null when it is configured.
        setContentView(R.layout.activity_simple);
        ButterKnife.bind(this);
        setUpToolbar();
        addFragment(createComponent());
    }
}
