/*
 * Records a purchase cancel request from the launching intent in CancelPurchaseStorage, shows a
 * toast and finishes at once, both for the first intent and for later ones delivered to a running
 * instance. An extra under the sku key marks that one sku for cancel, and an extra under the
 * all-sku key marks everything.
 */
package com.dradario.inapplibrary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import billing.CancelPurchaseStorage

class CancelPurchaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val local = CancelPurchaseStorage(this)
        val skuKey = getString(R.string.inapp_library_sku_key)
        val skuAllKey = getString(R.string.inapp_library_all_sku_key)
        val sku = intent.getStringExtra(skuKey)
        if (sku != null) {
            local.clear()
            local.setNeedToCancel(true)
            local.setSkuForCancel(sku)
            Toast.makeText(this, "Well done! Launch the app for finish canceling.",
                    Toast.LENGTH_LONG).show()
        }
        // This check runs after the single-sku one, so when both extras are present clear() drops
        // the sku, cancel-all is what stays stored, and the toast is shown twice.
        if (intent.hasExtra(skuAllKey)) {
            local.clear()
            local.setNeedToCancel(true)
            local.setNeedToCancelAll(true)
            Toast.makeText(this, "Well done! Launch the app for finish canceling.",
                    Toast.LENGTH_LONG).show()
        }
        finish()
    }
}
