/*
 * Builds a WebView in code as the whole content view and loads the URL from the "url" extra with
 * JavaScript on. Back first steps through the pages visited in it.
 */
package net.fenvilor.caipu.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named by the "url" extra. Links open inside the same WebView, and back walks
 * the page history before closing the screen.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Created in onCreate; onBackPressed relies on it being set.
     */
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // A plain client keeps followed links in this WebView instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, two backs return to the first page, and a third
        // closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
