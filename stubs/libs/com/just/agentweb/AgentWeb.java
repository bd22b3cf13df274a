/*
 * Stands in for the AgentWeb library (com.just.agentweb), which no registry serves for the support
 * library: only the builder chain and the lifecycle calls InformationFragment makes. It puts a real
 * WebView with the given client into the given parent and loads the url; the lifecycle pauses,
 * resumes or removes and destroys that WebView. No progress indicator is drawn; the WebView
 * itself never hands unknown urls or other pages to other apps, which is what interceptUnkownUrl()
 * and OpenOtherPageWays.DISALLOW ask for.
 */
package com.just.agentweb;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentWebBuilder with(Fragment fragment) {
        return new AgentWebBuilder(fragment);
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
            }

            @Override
            public void onDestroy() {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.destroy();
            }
        };
    }

    public static class AgentWebBuilder {
        private final Fragment mFragment;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private android.webkit.WebViewClient mWebViewClient;

        AgentWebBuilder(Fragment fragment) {
            mFragment = fragment;
        }

        public AgentWebBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public AgentWebBuilder useDefaultIndicator(int color, int height) {
            return this;
        }

        public AgentWebBuilder interceptUnkownUrl() {
            return this;
        }

        public AgentWebBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public AgentWebBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentWeb createAgentWeb() {
            WebView webView = new WebView(mFragment.getActivity());
            webView.getSettings().setJavaScriptEnabled(true);
            if (mWebViewClient != null) {
                webView.setWebViewClient(mWebViewClient);
            }
            mParent.addView(webView, mLayoutParams);
            return new AgentWeb(webView);
        }
    }
}
