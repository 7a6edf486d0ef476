/*
 * Opens a web page whose address comes from the launching Intent. The two static factories each
 * put one parcelable under its own extra key: a NormalMsg or a WebLinkBundle. onCreate first lets
 * the base class inflate and bind the views, then handleIntent reads back whichever extras are
 * present. A link bundle can also set the toolbar title.
 */
package com.pelvania.beat.presentation.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvania.beat.presentation.module.reminder.NormalMsg;

public class WebActivity extends WebBaseActivity {

    /**
     * Builds an Intent whose NormalMsg is read back in handleIntent under the same "normal_msg"
     * key.
     */
    public static Intent createIntent(Context context, NormalMsg message) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("normal_msg", message);
        return intent;
    }

    /**
     * Checks both extras independently. If an Intent carried both, loadMessage runs first and
     * loadLink issues its loadUrl last.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        NormalMsg message = intent.getParcelableExtra("normal_msg");
        if (message != null) {
            loadMessage(message);
        }

        // The key must match the one written by createLinkIntent. A missing extra yields null, and
        // nothing is loaded.
        WebLinkBundle linkBundle = (WebLinkBundle) intent.getParcelableExtra("web.link.bundle");
        if (linkBundle != null) {
            loadLink(linkBundle);
        }
    }

    private void loadMessage(NormalMsg message) {
        // Null and empty URLs are both skipped, leaving the WebView blank.
        if (!TextUtils.isEmpty(message.getUrl())) {
            vWebView.loadUrl(message.getUrl());
        }
    }

    private void loadLink(WebLinkBundle linkBundle) {
        // A title is applied only when non-empty, so the toolbar otherwise keeps whatever the base
        // layout shows.
        if (!TextUtils.isEmpty(linkBundle.getTitle())) {
            vSecondaryToolbar.setTitle(linkBundle.getTitle());
        }
        if (!TextUtils.isEmpty(linkBundle.getUrl())) {
            vWebView.loadUrl(linkBundle.getUrl());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come after super.onCreate, because vWebView and vSecondaryToolbar are bound there
        // and are null before it.
        handleIntent(getIntent());
    }

    public static Intent createLinkIntent(Context context, WebLinkBundle linkBundle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web.link.bundle", linkBundle);
        return intent;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }
}
