/*
 * Checks that BillingManager, initialised and asked to restore purchases on Robolectric where no
 * Play Store is present, leaves the user neither ad-free nor pro. It must also offer no products
 * and return null details for each known product id.
 */
package com.brisania.basic_library.billing

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillingManagerTest {

    @Test
    fun withoutPlayStoreThePaywallSeesAnUnpaidUser() {
        val billing = BillingManager(ApplicationProvider.getApplicationContext())
        billing.init()
        billing.restorePurchases()
        // Runs the callbacks queued on the main looper, so the assertions see the state after init
        // and restore.
        ShadowLooper.idleMainLooper()

        assertFalse(billing.isAdFree.value)
        assertFalse(billing.isPro.value)
        assertEquals(emptyList<Any>(), billing.availableProducts.value)
        assertNull(billing.getProductDetails("remove_ads"))
        assertNull(billing.getProductDetails("pro_monthly"))
        assertNull(billing.getProductDetails("pro_yearly"))
    }
}
