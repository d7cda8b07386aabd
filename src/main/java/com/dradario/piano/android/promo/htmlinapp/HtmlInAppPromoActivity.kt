/*
 * Shows an HTML in-app purchase promo for one SKU, loaded from a bundled asset page, with its
 * price text supplied by AndroidPurchaseResolver. onCreate injects dependencies, reads the cached
 * price and then hands off to the base activity. If the cached price is empty, a coroutine
 * refreshes products and re-renders the banner. onDestroy cancels that coroutine.
 */
package com.dradario.piano.android.promo.htmlinapp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dradario.BaseApplication
import com.dradario.custompromos.promos.activities.BaseHtmlInAppPromoActivity
import com.dradario.piano.android.data.purchase.AndroidPurchaseResolver
import com.dradario.piano.domain.analytics.AnalyticsSender
import app.analytics.purchase.PurchaseEvent
import analytics7.PurchaseInfo
import analytics7.PurchaseSource
import com.dradario.piano.domain.appScope
import com.dradario.piano.domain.billing.BillingInfo
import com.dradario.piano.domain.result.checkResult
import com.dradario.piano.domain.util.validOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HtmlInAppPromoActivity : BaseHtmlInAppPromoActivity() {

    companion object {

        fun start(activity: Activity, sku: String, promoName: String, bannerName: String) {
            val intent = Intent(activity, HtmlInAppPromoActivity::class.java)
            intent.putExtra("KEY_SKU", sku)
            intent.putExtra("KEY_PROMO_NAME", promoName)
            intent.putExtra("KEY_BANNER_NAME", bannerName)
            // Started for a result, so the caller receives this screen's result under request code
            // 666.
            activity.startActivityForResult(intent, 666)
        }

    }

    private lateinit var sku: String
    private lateinit var price: String

    private var priceRefreshJob: Job? = null

    private var bannerName: String = ""
    private val bannerUrl: String = "file:///android_asset/html_banner.html"

    private val promoName: String get() = intent.getStringExtra("KEY_PROMO_NAME")

    override fun getBannerUrl(): String = bannerUrl

    /**
     * Uses the resolver's fallback price whenever validOrNull gives null for the loaded price.
     */
    override fun getPriceText(): String = price.validOrNull() ?: androidPurchaseResolver.fallbackPrice()

    private val purchaseInfo: PurchaseInfo by lazy { PurchaseInfo(PurchaseSource.Promo(promoName)) }

    lateinit var androidPurchaseResolver: AndroidPurchaseResolver

    lateinit var analyticsSender: AnalyticsSender

    override fun onCreate(bundle: Bundle?) {
        (application as BaseApplication<*>).getComponent().inject(this)
        sku = intent.getStringExtra("KEY_SKU")

        // price is set before super.onCreate, so if the base class reads getPriceText during its
        // onCreate, the lateinit is already set and does not throw.
        loadPrice()

        super.onCreate(bundle)

        refreshProductPriceIfNeeded()
        sendAnalytics()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also forwarded to the resolver, whatever its request code.
        androidPurchaseResolver.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        priceRefreshJob?.cancel()
        super.onDestroy()
    }

    private fun loadPrice() {
        price = androidPurchaseResolver.getPrice(sku)
    }

    private fun refreshProductPriceIfNeeded() {
        if (price.isEmpty()) {
            // Only an empty cached price starts a refresh. The job is kept so that onDestroy can
            // cancel it, and the Main dispatcher keeps loadPrice and renderBanner on the UI
            // thread.
            priceRefreshJob = appScope().launch(Dispatchers.Main) {
                androidPurchaseResolver.refreshProducts().checkResult {
                    loadPrice()
                    renderBanner(getWebView())
                }
            }
        }
    }

    private fun sendAnalytics() {
        val billingInfo: BillingInfo = androidPurchaseResolver.getBillingInfo(sku)
        val promoInfo = PurchaseEvent.ScreenShown(purchaseInfo, billingInfo)
        analyticsSender.send(promoInfo)
    }

}
