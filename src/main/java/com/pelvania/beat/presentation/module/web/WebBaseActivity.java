/*
 * Base screen that hosts a bridge-enabled WebView under an optional secondary toolbar. onCreate
 * inflates the shared layout and binds both views into the protected fields, then configures them.
 * Subclasses read the fields after super.onCreate returns and decide toolbar visibility through
 * shouldShowToolbar. The web view uses the default cache mode and has DOM storage turned on.
 */
package com.pelvania.beat.presentation.module.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvania.beat.R;
import com.pelvania.beat.design.widget.toolbar.OnToolbarActionListener;
import com.pelvania.beat.design.widget.toolbar.SecondaryToolbar;
import com.pelvania.beat.presentation.module.base.BaseActivity;
import com.pelvania.jsbridge.BridgeWebView;

public abstract class WebBaseActivity extends BaseActivity {

    @BindView(R.id.web_view)
    protected BridgeWebView vWebView;

    @BindView(R.id.self_tool_bar)
    protected SecondaryToolbar vSecondaryToolbar;

    /**
     * Needs both bound fields, so it must run after ButterKnife.bind.
     */
    private void setupToolbar() {
        if (shouldShowToolbar()) {
            vSecondaryToolbar.setVisibility(View.VISIBLE);
            vSecondaryToolbar.setLeftActionDrawable(R.drawable.left_arrow_black);
            vSecondaryToolbar.setOnToolbarActionListener(new OnToolbarActionListener() {
                @Override
                public void onLeftIconClick() {
                    // The left arrow behaves exactly like the system back action.
                    onBackPressed();
                }

                @Override
                public void onRightIconClick() {

                }
            });
        } else {
            vSecondaryToolbar.setVisibility(View.GONE);
        }

        // LOAD_DEFAULT lets the cache follow normal HTTP caching rules.
        vWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Enables DOM storage, so pages that use localStorage or sessionStorage can use it.
        vWebView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Hook read once during onCreate. Changing the answer later has no effect on an already
     * created screen.
     */
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Left empty; view setup happens in onCreate after binding.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_webview);
        ButterKnife.bind(this);

        setupToolbar();
    }
}
