package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.model.MediaItem

/**
 * Shows one of two drawables depending on whether the item is a favourite. It is decorative only, so
 * it has no content description.
 */
@Composable
fun ThumbnailIcon(item: MediaItem) {
    Image(
        painter = painterResource(
            id = if (item.isFavorite) // 根據布林值選擇圖標資源
                2131231000
            else
                2131231001

        ),
        contentDescription = null,
    )

}
