/*
 * Base activity that sells an ad-removal product through a BillingProcessor, then records the
 * purchase and hides ads. The processor is created lazily on first use, with this activity as its
 * context and its billing handler. Activity results go to the processor first, so the purchase
 * flow can reach onProductPurchased.
 */
package dev.talmerio.gifs.activities

import android.content.Intent
import android.support.v7.app.AppCompatActivity

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails

import dev.talmerio.gifs.R
import dev.talmerio.gifs.utils.AdUtils
import dev.talmerio.gifs.utils.PurchaseUtils

open class PurchaseActivity : AppCompatActivity(), BillingProcessor.IBillingHandler {

    private val billingProcessor: BillingProcessor by lazy {
        BillingProcessor(this, getString(R.string.playstore_licence_key), this )
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {

    }

    override fun onBillingInitialized() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results that the billing processor does not consume reach the default handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        PurchaseUtils.setPurchased(this, productId, true)
        AdUtils.getInstance().hideAds()
    }

    override fun onPurchaseHistoryRestored() {
    }

    fun purchase() {
        billingProcessor.purchase(this, getString(R.string.purchase_remove_ads))
    }
}
