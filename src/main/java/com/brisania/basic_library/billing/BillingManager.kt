package com.brisania.basic_library.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import app.util.findActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Play Billing for the paywall: the one-time `remove_ads` and the `pro_monthly` / `pro_yearly`
 * subscriptions. Ownership comes only from Play's purchase records (state PURCHASED); until the
 * client connects and reports one, the user is unpaid.
 */
class BillingManager(context: Context) : PurchasesUpdatedListener {

    private val appContext = context.applicationContext

    /**
     * Registering this as the listener routes every purchase-flow result to onPurchasesUpdated.
     * With pending purchases enabled, purchases can arrive in PENDING state; handlePurchases
     * filters them out.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(appContext)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Both flags start false. Only handlePurchases changes them.
     */
    private val _isAdFree = MutableStateFlow(false)
    val isAdFree: StateFlow<Boolean> = _isAdFree.asStateFlow()

    private val _isPro = MutableStateFlow(false)
    val isPro: StateFlow<Boolean> = _isPro.asStateFlow()

    private val _availableProducts = MutableStateFlow<List<ProductDetails>>(emptyList())
    val availableProducts: StateFlow<List<ProductDetails>> = _availableProducts.asStateFlow()

    /**
     * Owned product ids for each product type. A successful restore clears and refills its set, so
     * a purchase Play no longer returns stops counting.
     */
    private val ownedInApp = mutableSetOf<String>()
    private val ownedSubs = mutableSetOf<String>()

    /** Connects to Play; once connected, loads the products and the user's purchases. */
    fun init() {
        // Already connected: refresh products and purchases without reconnecting.
        if (billingClient.isReady) {
            queryProducts()
            restorePurchases()
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProducts()
                    restorePurchases()
                } else {
                    // Nothing retries after a failed setup. The flags keep their current values.
                    Log.w(TAG, "Billing setup failed: ${result.responseCode} ${result.debugMessage}")
                }
            }

            // No reconnect happens here. The next restorePurchases call finds the client not ready
            // and runs init again.
            override fun onBillingServiceDisconnected() {
                Log.w(TAG, "Billing service disconnected")
            }
        })
    }

    fun getProductDetails(productId: String): ProductDetails? =
        _availableProducts.value.firstOrNull { it.productId == productId }

    fun launchPurchaseFlow(context: Context, productDetails: ProductDetails) {
        launchPurchase(context.findActivity(), productDetails)
    }

    fun launchPurchase(activity: Activity, productDetails: ProductDetails) {
        // Unlike restorePurchases, this does not try to connect; the request is dropped.
        if (!billingClient.isReady) {
            Log.w(TAG, "Billing not ready; purchase of ${productDetails.productId} not started")
            return
        }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        // A subscription is bought through one of its offers; the first is the one the paywall shows.
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        )
        // OK only means the flow opened. The purchase itself arrives later in onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "Purchase flow not started: ${result.responseCode} ${result.debugMessage}")
        }
    }

    /** Reads the user's purchases again from Play (one-time products and subscriptions). */
    fun restorePurchases() {
        // init calls restorePurchases again once the connection succeeds.
        if (!billingClient.isReady) {
            init()
            return
        }
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // The set is cleared only on OK, so a failed query keeps the previous ownership.
                ownedInApp.clear()
                handlePurchases(purchases, ownedInApp)
            }
        }
        // The two queries finish independently, and the flags are recomputed after each. In
        // between, they reflect one fresh set and one older set.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                ownedSubs.clear()
                handlePurchases(purchases, ownedSubs)
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // An OK result with a null list changes nothing.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { purchase ->
                val subscription = purchase.products.any { it in SUBSCRIPTIONS }
                // A purchase counts as a subscription if any of its products is a known
                // subscription id. Otherwise it goes into the one-time set. Nothing is cleared
                // here; results are only added.
                handlePurchases(listOf(purchase), if (subscription) ownedSubs else ownedInApp)
            }
        } else if (result.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel is not logged.
            Log.w(TAG, "Purchase update: ${result.responseCode} ${result.debugMessage}")
        }
    }

    private fun queryProducts() {
        query(BillingClient.ProductType.INAPP, listOf(REMOVE_ADS))
        query(BillingClient.ProductType.SUBS, SUBSCRIPTIONS)
    }

    private fun query(type: String, ids: List<String>) {
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        ).build()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                val fetched = details.productDetailsList
                // Entries with a fetched productId are replaced and all others kept, so the INAPP
                // and SUBS results do not overwrite each other. For example, remove_ads plus a
                // fetch of pro_monthly and pro_yearly leaves three entries.
                _availableProducts.value =
                    _availableProducts.value.filterNot { old -> fetched.any { it.productId == old.productId } } + fetched
            }
        }
    }

    /** Only completed purchases count; a pending one grants nothing until Play reports it bought. */
    private fun handlePurchases(purchases: List<Purchase>, owned: MutableSet<String>) {
        // Pending or unspecified purchases add nothing to the owned set.
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchase ->
            owned.addAll(purchase.products)
            // Play refunds a purchase that stays unacknowledged for three days. The acknowledge
            // result is only logged.
            if (!purchase.isAcknowledged) {
                billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) { ack -> Log.d(TAG, "Acknowledged ${purchase.products}: ${ack.responseCode}") }
            }
        }
        // Both flags are recomputed from the two sets on every call, even for an empty list, so a
        // restore that returns nothing clears them.
        val pro = ownedSubs.any { it in SUBSCRIPTIONS }
        _isPro.value = pro
        // An active subscription also removes ads.
        _isAdFree.value = pro || REMOVE_ADS in ownedInApp
    }

    private companion object {
        const val TAG = "BillingManager"
        const val REMOVE_ADS = "remove_ads"
        val SUBSCRIPTIONS = listOf("pro_monthly", "pro_yearly")
    }
}
