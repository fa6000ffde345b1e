/*
 * Hosts the album screen. It loads the album through AlbumViewModel for albumId, collects album
 * and ad state as Compose state, and passes both to AlbumListContent inside a LazyColumn. The ads
 * view model comes from the running MainActivity instance rather than from injection, and a shared
 * interstitial flag turns ads off while it is set. System back and the header's back button both
 * pop the navigation back stack, and ScreenHost is drawn in the same Box.
 */
package app.album

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ads3.AdTriggerManager.interstitialState as isRewardAdShowing
import app.player.LocalPlaybackState
import app.ui.components.ScreenHost
import app.ui.cyvovia.LocalPlayerState
import app.util.findActivity
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel
import com.brisania.musicplayer.feature.album.album.AlbumViewModel
import com.brisania.musicplayer.runtime.MainActivity

@Composable
fun AlbumScreen(albumId: String, navController: NavController) {

    // ---------------- Dependencies ----------------
    val dependencies = LocalPlaybackState.current
    // The player state is read from the composition local here.
    val playerState = LocalPlayerState.current

    // ---------------- ViewModels ----------------
    val context = LocalContext.current

    val vm: AlbumViewModel = hiltViewModel()
    // This is kept as a State object rather than unwrapped, so only the children that read
    // state.value, such as the title, recompose when the album changes.
    val state = vm.state.collectAsState()

    // This needs MainActivity.getInstance() to return the live activity whenever this screen
    // composes.
    val adViewModel: AdsViewModel = MainActivity.getInstance().adsViewModel

    val adState = adViewModel.adState.collectAsState()

    val isRewardAdShow by isRewardAdShowing.collectAsState()

    val songs = state.value.album.songs

    // Ads are shown only when at least one native ad is loaded and the interstitial flag is false;
    // for example, two loaded ads with the flag set give false.
    val showAds = adState.value.isNotEmpty() && !isRewardAdShow

    // Keyed on albumId, so opening a different album dispatches GetAlbum again, while
    // recompositions with the same id do not.
    LaunchedEffect(albumId) {
        vm.dispatch(GetAlbum(albumId))
    }
    // Runs once each time the screen enters composition: if no native ads are available, it asks
    // for an interstitial on the hosting activity.
    LaunchedEffect (Unit){
        if (!adViewModel.hasNativeAds()) {
            adViewModel.showInterstitialAd(context.findActivity())
        }
    }
    // ---------------- Back Handler ----------------
    val navigateBack: () -> Unit = { navController.popBackStack() }
    BackHandler(onBack = navigateBack)

    // ---------------- Screen UI ----------------
    Box(
        modifier = Modifier.statusBarsPadding().fillMaxSize()
    ) {

        // ---------------- Content ----------------
        LazyColumn {
            // showAds fills AlbumListContent's useGrid slot, so the item count and ad-slot
            // positions follow whether ads are showing. A new instance is built and applied to
            // this scope each time the LazyColumn content runs.
            AlbumListContent(
                songs,
                showAds,
                state,
                navController,
                dependencies,
                adState,
            ).invoke(this)
        }

        // Drawn after the LazyColumn in the Box, so it sits above the list.
        ScreenHost(navController)
    }
}
