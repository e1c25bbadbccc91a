/* Stand-in for AgentWeb (xuexiang fork, not served): a platform WebView put into the given parent,
 * with JavaScript on, an optional progress bar on top, http(s)/file pages loaded in place and
 * other links handed, once the user agrees, to the app that opens them. Java objects are added
 * with addJavascriptInterface; quickCallJs runs method('arg', ...) in the page. */
package com.just.agentweb.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.just.agentweb.core.client.DefaultWebClient;

public class AgentWeb {
    private final WebView webView;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private int indicatorColor = -1;
        private int indicatorHeightDp = 2;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A progress bar of that colour (-1: the theme's) and height in dp over the page. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicator = true;
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        /** Links to other apps are always asked about (ASK, the one way there is). */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            // The chosen way is ignored in this stub, whose enum holds only ASK. AgentWeb's own
            // enum also offers opening such links directly or refusing them.
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb(AgentBuilder b) {
        Activity activity = b.activity;
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.indicator) {
            ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            if (b.indicatorColor != -1) progress.getProgressDrawable().setColorFilter(b.indicatorColor, PorterDuff.Mode.SRC_IN);
            frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (b.indicatorHeightDp * activity.getResources().getDisplayMetrics().density), Gravity.TOP));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            });
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) return false;
                new AlertDialog.Builder(activity)
                        .setMessage(uri.toString())
                        .setPositiveButton(android.R.string.ok, (d, w) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, uri)))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return true;
            }
        });
        frame.setBackgroundColor(Color.WHITE);
        b.parent.addView(frame, b.index, b.layoutParams);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public class JsInterfaceHolder {
        @SuppressLint("JavascriptInterface")
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class JsAccessEntrace {
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                if (i > 0) js.append(',');
                js.append('\'').append(params[i] == null ? "" : params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            }
            webView.evaluateJavascript(js.append(')').toString(), null);
        }
    }
}
