@file:Suppress("DEPRECATION_ERROR")

package app.ui.preview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.android.gms.ads.nativead.NativeAd
import app.ads3.NativeAdLarge
import app.ads3.NativeAdInlinePlacement as NativeAdSingle
import app.ads3.adSlotIndex
import app.ads3.contentIndexWithoutAds
import app.ads3.isAdSlot
import app.ads3.positionWithAds
import app.model.MediaItem
import app.nowplaying.isCurrentSong as rememberIsCurrent
import app.nowplaying.isSongPlaying as rememberIsPlaying
import app.player.NoRippleTheme
import app.player.PlaybackController
import app.ui.components.SongsPanel
import app.ui.components.drawItemCard
import app.menu2.TrackMenuActions
import app.menu2.TrackOption

/**
 * Adds the header, one large ad, song rows mixed with ad slots, and trailing space to a
 * LazyColumn; TopAppBar from Material 3 needs the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun LazyListScope.ArtistListContent(
    songs: List<MediaItem>,
    playbackController: PlaybackController?,
    navController: NavController,
    artistState: State<ArtistState>,
    adItems: State<List<NativeAd>>,
    showAds: Boolean
) {
    // ðŸ”¹ Header
    item {
        // The app bar sits inside the first lazy item, so it scrolls away with the list rather
        // than staying pinned.
        TopAppBar(
            title = { ArtistTitleText(artistState) },
            navigationIcon = { BackButtonContent(navController) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
        )
        // Ripple is turned off only for the header card, whose click handler does nothing.
        CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
            ArtistHeaderContent(artistState)
        }
        SongsPanel(
            songs = songs,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
    item(key = "large_native_ad") {
        NativeAdLarge()
    }

    // ðŸ”¹ Song rows, with ad slots mixed in
    items(
        count = positionWithAds(songs.size, showAds),
        key = { index ->
            if (isAdSlot(index, showAds)) "ad_$index" else "song_${contentIndexWithoutAds(index, showAds)}"
        }
    ) { index ->
        if (isAdSlot(index, showAds)) {
            // getOrNull avoids an out-of-range read when fewer ads are loaded than the slot index;
            // NativeAdSingle may then receive null.
            NativeAdSingle(adItems.value.getOrNull(adSlotIndex(index, adItems.value.size)), null)
        } else {
            // Renders nothing for this row if the mapped index falls outside songs, instead of
            // throwing.
            val song = songs.getOrNull(contentIndexWithoutAds(index, showAds)) ?: return@items
            drawItemCard(
                item = song,
                isCurrent = rememberIsCurrent(song),
                isPlaying = rememberIsPlaying(song),
                showMenu = false,
                onMenuAction = { action: TrackOption -> TrackMenuActions(navController).onMenuAction(song, action) },
                onClick = { playbackController?.play(song) }
            )
        }
    }

    // ðŸ”¹ Bottom spacing
    item {
        Spacer(modifier = Modifier.height(80.dp))
    }
}
