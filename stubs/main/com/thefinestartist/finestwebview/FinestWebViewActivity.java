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
        FinestWebView.Builder builder = (FinestWebView.Builder) getIntent().getSerializableExtra("builder");
        if (builder == null) {
            finish();
            return;
        }
        if (builder.data != null) {
            webView.loadDataWithBaseURL(builder.url, builder.data, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(builder.url);
        }
    }
}
