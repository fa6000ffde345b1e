/*
 * Hosts the artist page. It gets an ArtistViewModel from Hilt, asks it once for the artist by ID,
 * and collects three things: its state, the native-ad list and the ad-free flag. From the ads and
 * the flag it works out showAds. It then fills a LazyColumn through ArtistListContent and draws
 * ScreenHost in the same Box.
 */
package app.ui.preview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ads3.AdTriggerManager
import app.util.findActivity
import app.player.LocalPlaybackState
import app.ui.components.ScreenHost
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel
import com.brisania.musicplayer.feature.artist.artist.ArtistViewModel
import com.brisania.musicplayer.runtime.MainActivity

@Composable
fun ArtistScreen(
    artistID: String,
    navController: NavController
) {

    val playbackController = LocalPlaybackState.current

    val viewModel: ArtistViewModel = hiltViewModel()
    val state = viewModel.state.collectAsState()
    // Taken from MainActivity.instance rather than from hiltViewModel, so every screen that reads
    // it there shares one AdsViewModel.
    val adViewModel: AdsViewModel = MainActivity.instance.adsViewModel
    val nativeAdsList = adViewModel.adState.collectAsState()
    val adFreeState by AdTriggerManager.adFreeState.collectAsState()

    val context = LocalContext.current
    // Keyed on Unit, so the load runs once when the screen enters composition, not again if
    // artistID changes.
    LaunchedEffect(Unit) {
        viewModel.dispatch(GetArtist(artistID))
    }
    LaunchedEffect(Unit) {
        // The interstitial is tried only if no native ad is loaded when the screen first composes.
        if (!adViewModel.hasNativeAds()) { // check if at least one ad loaded
            adViewModel.showInterstitialAd(context.findActivity())
        }
    }
    // For example, 2 loaded ads with adFreeState false gives true, while 0 ads, or adFreeState
    // true, gives false.
    val showAds = nativeAdsList.value.isNotEmpty() && !adFreeState

    BackHandler { navController.popBackStack() }

    Box(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize()
    ) {
        LazyColumn {
            ArtistListContent(
                songs = state.value.artist.songs,
                playbackController = playbackController,
                navController = navController,
                artistState = state,
                adItems = nativeAdsList,
                showAds = showAds
            )
        }
        // Declared after the LazyColumn in the Box, so it draws on top of the list.
        ScreenHost(navController)
    }
}
