/*
 * Replacement of FinestWebView's activity (FinestWebView, not served): shows a WebView that loads
 * the URL (or the HTML data) of the builder sent as the "builder" extra.
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FinestWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        n.j.b.a builder = (n.j.b.a) getIntent().getSerializableExtra("builder");
        if (builder == null) {
            finish();
            return;
        }
        if (builder.h1 != null) {
            webView.loadDataWithBaseURL(builder.i1, builder.h1, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(builder.i1);
        }
    }
}
