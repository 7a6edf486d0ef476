// Small replacement of the maker's JS-bridge web view: a WebView with JavaScript on that opens the pages it links to inside itself.
package com.pelvania.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // A set client keeps followed links in this view instead of handing them to a browser.
        setWebViewClient(new WebViewClient());
    }
}
