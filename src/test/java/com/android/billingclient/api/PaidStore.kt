package com.android.billingclient.api

import app.di.AppComponent
import com.dradario.AndroidApplication
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import java.security.KeyPairGenerator
import java.util.Base64

/**
 * For tests only: makes somebody pay at the billing stand-in. pay() hands the store a key to sign
 * purchases with and gives the app the matching public key (the key a release carries), so the
 * app's signature check passes for them alone. After each test the store is unpaid again and the
 * account owns nothing.
 */
class PaidStore : ExternalResource() {

    fun pay() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        BillingClient.payingKey = keys.private
        val component = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent
        AppComponent::class.java.getDeclaredField("billingPublicKey").apply { isAccessible = true }
            .set(component, Base64.getEncoder().encodeToString(keys.public.encoded))
    }

    /** Pays, and the account already owns [productId] (bought and acknowledged earlier), as a restore finds it. */
    fun own(productId: String, productType: String = BillingClient.ProductType.SUBS) {
        pay()
        val purchase = BillingClient.buy(RuntimeEnvironment.getApplication().packageName, checkNotNull(ProductCatalog.find(productId, productType)))
        BillingClient.owned[BillingClient.owned.indexOf(purchase)] = purchase.acknowledge()
    }

    /** The products the account owns, as the store lists them. */
    fun owned(): List<Purchase> = BillingClient.owned.toList()

    override fun after() {
        BillingClient.payingKey = null
        BillingClient.owned.clear()
    }
}
