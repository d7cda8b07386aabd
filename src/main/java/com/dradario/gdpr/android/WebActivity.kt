/*
 * Shows a web page full screen, with a title bar and a close button. createIntent stores the page
 * address and title as extras under "url" and "title" and attaches the requested orientation.
 * onCreate reads those same keys, so the two must stay in step. Back presses step through the
 * WebView's history before the activity closes.
 */
package com.dradario.gdpr.android

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.ui.util2.ActivityUtils
import consent.ui.DialogOrientation
import orientation.setOrientation
import orientation.setScreenOrientation

class WebActivity : AppCompatActivity(R.layout.al_gdpr_activity_web) {

    companion object {
        /**
         * The extra keys here must match the ones read in onCreate.
         */
        fun createIntent(activity: FragmentActivity?, title: String, url: String, screenOrientation: DialogOrientation): Intent {
            return Intent(activity, WebActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
                .also {
                    it.setScreenOrientation(screenOrientation)
                }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let { window ->
            ActivityUtils.hideSystemUi(this)
            window.decorView?.setOnSystemUiVisibilityChangeListener {
                // Reapply the window setup whenever the system UI visibility changes
                ActivityUtils.hideSystemUi(this@WebActivity)
            }
        }

        setOrientation()

        findViewById<ImageView>(R.id.btn_webview_close)?.setOnClickListener { finish() }

        val url = intent.extras?.getString("url")
        val title = intent.extras?.getString("title")

        findViewById<TextView>(R.id.tv_webview_title)?.apply {
            text = title ?: ""
        }

        val webView = findViewById<WebView>(R.id.wv_content)

        webView.settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
        }

        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.webViewClient = WebViewClient()

        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        // A freshly inflated WebView has no history, so this check passes and the page loads each
        // time the activity is created.
        if (!webView.canGoBack()) {
            webView.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.wv_content)
        // Each back press moves one page back in the WebView history, and the activity closes only
        // when there is no page left to return to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
