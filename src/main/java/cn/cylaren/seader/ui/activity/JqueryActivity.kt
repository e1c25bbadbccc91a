/*
 * Hosts a full-screen WebView that shows a page bundled in the app's assets and lets the page's
 * JavaScript and the Kotlin side call each other. onCreate configures the WebView, exposes a
 * bridge object to the page, posts the asset load through the handler field, and routes JavaScript
 * alerts to native dialogs. initGpsParams, getGpsParams and onResume call page functions by
 * loading "javascript:" URLs, so they rely on webView having been created in onCreate and on the
 * page defining those functions.
 */
package cn.cylaren.seader.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import cn.cylaren.seader.db.SportRecordUtils

import com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger.MyJavascriptInterface

class JqueryActivity : Activity() {
    var webView: WebView? = null
    private var handler: Handler? = null
    /**
     * Created while the activity object is constructed, so it receives the activity as its context
     * before onCreate has run.
     */
    var SportRecord = SportRecordUtils(this)

    override fun onResume() {
        super.onResume()
        try {
            if (webView == null) {
                return
            }
            // Calls a global onResume() function defined by the loaded page; a missing function or
            // a failed call only leads to the exception being logged.
            webView!!.loadUrl("javascript:onResume()")
        } catch (e: Exception) {
            Log.e("xx", e.message.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the launching intent carries no "recordid" extra.
        var recordid: Long = intent.getLongExtra("recordid", 0)
        SportRecord.queryById(recordid)
        val context: Context = this

        webView =
            WebView(context)
        val settings =
            webView!!.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically =
            true //support javascript execution of the new window

        settings.setSupportZoom(true) //支持使用页面提供的缩放控件进行缩放
        settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN //Wapping display webpage

        settings.supportMultipleWindows()

        settings.allowFileAccess = true //Support loading files from WebView
        settings.setNeedInitialFocus(true) //set default focus
        settings.builtInZoomControls = true //whether to display the original size of Zoom button
        settings.javaScriptCanOpenWindowsAutomatically = true //support javascript calling popup window
        settings.loadsImagesAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        webView!!.requestFocus() //Set the focus in the non-focus state
        webView!!.scrollBarStyle =
            View.SCROLLBARS_INSIDE_OVERLAY //not mandatory，Set scroll bar rendering region style

        webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null) // Web render Acceleration

        // Must be assigned before loadPage below, because loadURL dereferences handler with !! and
        // would throw if it were still null.
        handler = Handler()
        // Page scripts reach MyJavascriptInterface as the global object named injectedObject.
        webView!!.addJavascriptInterface(MyJavascriptInterface(context, webView), "injectedObject")

        loadPage("demo/index.html")
        // Setting the view after loadPage is fine because the load was only posted and runs after
        // onCreate returns.
        setContentView(webView)

        // This local handler shadows the field and is separate from the one loadURL uses.
        val handler = Handler()
        handler.postDelayed(Runnable {
        }, 1200)

        // The load was posted rather than run directly, so this client is already installed when
        // the page starts loading.
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                val b = AlertDialog.Builder(this@JqueryActivity)
                b.setTitle("Alert")
                b.setMessage(message)
                // confirm() lets the paused JavaScript continue once OK is tapped; because the
                // dialog is not cancelable, OK is the only way to close it.
                b.setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { dialog, which -> result.confirm() })
                b.setCancelable(false)
                b.create().show()

                // Returning true reports the alert as handled, so WebView shows no dialog of its
                // own.
                return true
            }
        }
    }


    fun initGpsParams(sp: String, ep: String, pl: String) {
        // The arguments are inserted without quotes, so each must already be JavaScript source,
        // e.g. sp = "1.5" gives initGpsParams(1.5,...).
        webView!!.loadUrl("javascript:initGpsParams($sp,$ep,$pl)")
    }


    fun loadPage(page: String) {
        loadURL("file:///android_asset/$page")
    }

    private fun loadURL(url: String) {
        // Posting runs the load on the thread that created handler, after the current callback
        // returns.
        handler!!.post { webView!!.loadUrl(url) }
    }

    fun getGpsParams(sp: String) {
        try {
            // Like initGpsParams, sp is inserted as raw script text; failures are logged, not
            // rethrown.
            webView!!.loadUrl("javascript:getGpsParams($sp)")
        } catch (e: Exception) {
            Log.e("xx", e.message.toString())
        }
    }
}
