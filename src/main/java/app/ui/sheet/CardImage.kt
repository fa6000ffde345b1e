/*
 * Loads a track's artwork from a URI string with Coil and draws it filling all the space it is
 * given. The same drawable shows while the image loads and when the request fails. The column
 * scope parameter is not used by the body.
 */
package app.ui.sheet

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.brisania.musicplayer.R

class CardImage(private val trackArt: String?) {
    @Composable
    operator fun invoke(
        cardScope: ColumnScope
    ) {
        // The request is rebuilt on every composition from the composition's context, and
        // rememberAsyncImagePainter then loads the image from that request.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(Uri.parse(trackArt))
            .placeholder(R.drawable.ic_my_nusic_24_second)
            .error(R.drawable.ic_my_nusic_24_second)
            .build()
        Image(
            painter = rememberAsyncImagePainter(request),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
