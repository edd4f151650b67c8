package com.lanlevio.readbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for a page shown inside a screen (the audio book's long introduction): pages and the
 * links tapped on them load in this view instead of an outside browser, with JavaScript on.
 */
public class InnerWebView extends WebView {

    public InnerWebView(Context context) {
        super(context);
        init();
    }

    public InnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InnerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this, so inflated and code-built views behave alike.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading here keeps tapped links inside this view rather
                // than handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
