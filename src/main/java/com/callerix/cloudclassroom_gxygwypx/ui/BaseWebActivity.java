/*
 * Shows a page in a full-screen WebView, taking its title and address from the Intent extras title
 * and url.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BaseWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
