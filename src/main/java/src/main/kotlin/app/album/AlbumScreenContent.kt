package app.album

import androidx.compose.runtime.State
import R.x0_2
import app.ui.components.AlbumCards
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AlbumScreenContent(albumState: State<AlbumState>) {

    // Reads the album on every recomposition, so each new state value redraws the card.
    val album = albumState.value.album

    val primaryColor = x0_2.a_5.current.r

    // The remembered no-op lambda keeps one instance across recompositions.
    AlbumCards.showAlbumCard(
        album,
        f_2.g(Modifier, 16.dp, 8.dp),
        primaryColor,
        remember { {} },
    )
}
