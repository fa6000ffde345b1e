/*
 * Composable lazy-list item content that draws only an empty spacer. Its height comes from the
 * style's verticalSpacing, giving a fixed vertical gap wherever it is placed.
 */
package com.brisania.musicplayer.feature.music_player_sheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.sheet.PlayerSheetStyle

class ItemContentLambda(
    private val dimensions: PlayerSheetStyle
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(
            modifier = Modifier.height(dimensions.verticalSpacing)
        )
    }
}
