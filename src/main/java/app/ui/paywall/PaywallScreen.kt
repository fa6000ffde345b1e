/*
 * Draws the upgrade screen: a top bar with back navigation, a header, a fixed list of benefit
 * rows, then purchase controls driven by the billing manager taken from the main activity. The
 * ad-free and pro flows are collected as Compose state, so a change in either redraws the screen,
 * while product details are read again on each recomposition. Pro users see only a static card.
 * Other users see one button per product whose details are available, each starting the store
 * purchase flow, plus a restore button. System back and the top bar arrow both go through the same
 * navigate-back callback.
 */
package app.ui.paywall

import androidx.navigation.NavController
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisania.basic_library.billing.BillingManager
import com.brisania.musicplayer.R
import com.brisania.musicplayer.runtime.MainActivity
import app.navigation.rememberNavigateBack

//noinspection all
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaywallScreen(navController: NavController) {
    val context = LocalContext.current
    // The cast throws unless startupTracker currently holds a BillingManager, so this screen can
    // only compose once that value is set.
    val bm = MainActivity.getInstance().startupTracker.value as BillingManager
    val isAdFree by bm.isAdFree.collectAsState()
    val isPro by bm.isPro.collectAsState()
    bm.availableProducts.collectAsState()
    // One remembered callback serves both BackHandler and the arrow button, so either way out
    // leaves the screen identically.
    val onBack = rememberNavigateBack(navController)
    BackHandler(onBack = onBack)

    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding().background(MaterialTheme.colorScheme.background, RectangleShape),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = PaywallLambdas.titleContent,
            navigationIcon = { IconButton(onClick = onBack, content = PaywallLambdas.iconContent) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
        )

        val configuration = LocalConfiguration.current
        // Only width is tested, whatever the orientation: 600dp or wider gets 32dp side padding
        // and a 480dp cap, while 599dp gets 16dp padding and no cap.
        val isLandscape = configuration.screenWidthDp >= 600
        // Wide screens cap the content width
        val maxContentWidth = if (isLandscape) 480.dp else Dp.Unspecified

        // Padding comes after verticalScroll, so it scrolls with the content. widthIn comes after
        // padding, so the 480dp cap limits the area inside the side padding.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                .padding(horizontal = if (isLandscape) 32.dp else 16.dp, vertical = 16.dp)
                .then(if (maxContentWidth != Dp.Unspecified) Modifier.widthIn(max = maxContentWidth) else Modifier),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painterResource(R.drawable.ic_music_note),
                null,
                Modifier.size(64.dp),
                tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.height(12.dp))
            Text(
                stringResource(R.string.go_ad_free),
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
            )
            Spacer(Modifier.height(8.dp))
            Text(
                stringResource(R.string.go_ad_free_sub),
                color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(24.dp))

            // The string ids are drawn in list order, one check-marked row each, so adding a
            // benefit only means adding its id here.
            val benefits = listOf(
                R.string.benefit_ad_free, R.string.benefit_formats,
                R.string.benefit_folders_tags, R.string.benefit_headphone,
                R.string.benefit_equalizer
            )
            benefits.forEach { resId ->
                Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        Icons.Filled.Check,
                        null,
                        Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(Modifier.width(12.dp))
                    Text(stringResource(resId), style = MaterialTheme.typography.bodyLarge)
                }
            }

            Spacer(Modifier.height(32.dp))

            // isPro wins over everything else: a pro user sees only the confirmation card, with no
            // purchase buttons and no restore button.
            if (isPro) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
                    content = PaywallLambdas.cardContent
                )
            } else {
                // This runs on every recomposition. When it returns null, neither the remove-ads
                // button nor its spacer is drawn.
                val removeAdsProduct = bm.getProductDetails("remove_ads")
                // Users who are already ad-free get no remove-ads button, but they still see the
                // subscription buttons below.
                if (removeAdsProduct != null && !isAdFree) {
                    // The store's formatted price is shown when present; the literal is used only
                    // when the product has no one-time offer details.
                    val price = removeAdsProduct.oneTimePurchaseOfferDetails?.formattedPrice ?: "$2.99"
                    Button(
                        onClick = { bm.launchPurchaseFlow(context, removeAdsProduct) },
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        Text(stringResource(R.string.remove_ads_price, price), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                    Spacer(Modifier.height(12.dp))
                }

                val monthly = bm.getProductDetails("pro_monthly")
                if (monthly != null) {
                    // This reads the first pricing phase of the first offer. If that phase is an
                    // introductory price, the introductory amount is what the button shows.
                    val price = monthly.subscriptionOfferDetails?.firstOrNull()?.pricingPhases
                        ?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: "$1.99/mo"
                    OutlinedButton(
                        onClick = { bm.launchPurchaseFlow(context, monthly) },
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        Text(stringResource(R.string.pro_monthly_price, price), fontSize = 16.sp)
                    }
                    Spacer(Modifier.height(12.dp))
                }

                // This follows the same pattern as monthly, but no spacer comes after the button,
                // because the 16dp spacer below separates it from restore.
                val yearly = bm.getProductDetails("pro_yearly")
                if (yearly != null) {
                    val price = yearly.subscriptionOfferDetails?.firstOrNull()?.pricingPhases
                        ?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: "$9.99/yr"
                    OutlinedButton(
                        onClick = { bm.launchPurchaseFlow(context, yearly) },
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        Text(stringResource(R.string.pro_yearly_price, price), fontSize = 16.sp)
                    }
                }

                Spacer(Modifier.height(16.dp))
                // Restore is offered to every non-pro user, even when no product details were
                // returned.
                TextButton(onClick = { bm.restorePurchases() }, content = PaywallLambdas.textButtonContent)
            }
            // Both branches end with this bottom spacer, so the last control never sits flush
            // against the end of the scroll.
            Spacer(Modifier.height(32.dp))
        }
    }
}
