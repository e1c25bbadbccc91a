/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): the object a WebView page reaches as its
 * JavaScript bridge. The library's page-side calls are not known here (the page that would use them is not in
 * the project), so it offers the page nothing beyond the context and WebView it was made with. */
package com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger;

import android.content.Context;
import android.webkit.WebView;

public class MyJavascriptInterface {
    private final Context mContext;
    private final WebView mWebView;

    public MyJavascriptInterface(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }
}
