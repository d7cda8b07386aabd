/*
 * onCreate builds the WebView in code and exposes the subclass's tracker to page scripts through
 * ClickHandlerBridge. An http URL goes to a DownloadTask, whose FaqWebViewCallback gets the view
 * and the target path. Any other URL loads at once, and onDestroy stops the task.
 */
package com.dradario.support.faq

import android.net.MailTo
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.analytics9.AnalyticsTracker
import app.web.ClickHandlerBridge
import app.web.DownloadTask
import java.io.File

/**
 * The help page: a web view showing the FAQ page named by the "http_or_file_url" extra. A web page
 * is downloaded to a file first (the last downloaded copy, or the bundled page, stands in when
 * the download fails); mailto links go to handleMailTo.
 */
abstract class BaseFaqActivity : AppCompatActivity() {

    /**
     * Null when the URL was loaded directly; otherwise kept only so onDestroy can stop the task.
     */
    private var downloadTask: DownloadTask? = null

    protected abstract fun handleMailTo(mailTo: MailTo): Boolean

    protected abstract fun createJsInterface(): AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra(EXTRA_HIDE_SYSTEM_UI, false)) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(ClickHandlerBridge(createJsInterface()), JS_INTERFACE_NAME)
        webView.webViewClient = object : WebViewClient() {
            // A non-mailto URL returns false and loads in the view, and a mailto loads there too
            // if handleMailTo returns false.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                MailTo.isMailTo(url) && handleMailTo(MailTo.parse(url))
        }
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        // An https URL also matches; a file URL or a missing extra takes the loadUrl branch.
        if (url.startsWith("http")) {
            // The same path under the app's private files on every launch.
            val filePath = File(filesDir, FAQ_FILE_NAME).absolutePath
            downloadTask = DownloadTask(FaqWebViewCallback(this, webView, filePath)).apply {
                execute(url, filePath)
            }
        } else {
            webView.loadUrl(url)
        }
    }

    override fun onDestroy() {
        // Clearing the listener first drops the task's link to FaqWebViewCallback, which holds
        // this activity and its WebView.
        downloadTask?.setListener(null)
        downloadTask?.cancel(true)
        super.onDestroy()
    }

    private companion object {
        const val EXTRA_URL = "http_or_file_url"
        const val EXTRA_HIDE_SYSTEM_UI = "should_hide_system_ui"
        const val FAQ_FILE_NAME = "faq/support_tools.htm"
        const val JS_INTERFACE_NAME = "Android"
    }
}
