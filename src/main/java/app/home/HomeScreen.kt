/*
 * Composes the home screen. It reads the player from composition locals, collects the loaded ads
 * and the ad-free flag, and hands them with the song list to HomeLazyListContent inside a
 * LazyColumn. Ad slots are on only when at least one ad is loaded and ad-free mode is off.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ads3.AdTriggerManager
import app.player.LocalPlaybackState
import app.ui.cyvovia.LocalPlayerState
import app.util.findActivity
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel
import com.brisania.musicplayer.feature.home.HomeViewModel
import com.brisania.musicplayer.runtime.MainActivity

@Composable
fun HomeScreen() {
    val playerService = LocalPlaybackState.current
    val playerStateHolder = LocalPlayerState.current
    val context = LocalContext.current
    // Throws with this message when the composition provides no ViewModelStoreOwner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val rewardStateAccessor = hiltViewModel<HomeViewModel>(
        viewModelStoreOwner = viewModelStoreOwner
    )

    // The ads view model comes from MainActivity.getInstance() and is not created per screen.
    val adsViewModel: AdsViewModel = MainActivity.getInstance().adsViewModel
    val adsState = adsViewModel.adState.collectAsState()
    val isAdsDisabled = AdTriggerManager.adFreeState.collectAsState()

    val showAdsContent = adsState.value.isNotEmpty() && !isAdsDisabled.value

    // Keyed on Unit, so it runs once when the screen enters composition; when no native ads are
    // available it shows an interstitial instead.
    LaunchedEffect(Unit) {
        if (!adsViewModel.hasNativeAds()) {
            adsViewModel.showInterstitialAd(context.findActivity())
        }
    }

    val songs = playerStateHolder.songs
    songs.size

    val scaffoldModifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)

    LazyColumn(
        modifier = scaffoldModifier,
        content = remember(songs, showAdsContent, adsState, playerService) {
            HomeLazyListContent(
                items = songs,
                showAll = showAdsContent,
                onClick = playerService,
                rewardState = adsState
            )
        }
    )
}
