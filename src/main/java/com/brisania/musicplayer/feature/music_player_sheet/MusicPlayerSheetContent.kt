/*
 * Composable content for the bottom sheet scaffold. It turns the sheet's swipe state into an
 * expansion fraction and passes that fraction to PlayerSurface, along with the background colour,
 * player state and window size class.
 */
package com.brisania.musicplayer.feature.music_player_sheet

import androidx.compose.runtime.Composable
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import app.ui.cyvovia.PlayerState
import app.player.SheetBackgroundColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class MusicPlayerSheetContent(
    private val sheetState: BottomSheetScaffoldState,
    private val modalSheetState: ModalBottomSheetState,
    private val playerState: PlayerState,
    private val themeColors: WindowSizeClass,
    private val scope: CoroutineScope,
    private val backgroundColor: SheetBackgroundColor
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // How far the bottom sheet is expanded, from 0 (collapsed) to 1 (expanded)
        val progress = try {
            val bottomSheetState = sheetState.bottomSheetState
            val offset = bottomSheetState.progress
            val target = bottomSheetState.targetValue
            val current = bottomSheetState.currentValue
            // Settled states map straight to 0 or 1, whatever offset reads.
            when {
                current == BottomSheetValue.Collapsed && target == BottomSheetValue.Collapsed -> 0f
                current == BottomSheetValue.Expanded && target == BottomSheetValue.Expanded -> 1f
                // Collapsed heading to expanded uses offset as is, so 0.3 gives 0.3; any other
                // mix, such as expanded heading to collapsed, falls to 1 - offset, so 0.3 gives
                // 0.7.
                current == BottomSheetValue.Collapsed && target == BottomSheetValue.Expanded -> offset
                else -> 1f - offset
            }
        } catch (e: Exception) {
            // If reading the swipe state throws, fall back to the settled value, ignoring any drag
            // in flight.
            when (sheetState.bottomSheetState.currentValue) {
                BottomSheetValue.Collapsed -> 0f
                BottomSheetValue.Expanded -> 1f
            }
        }

        // onCollapse hides the modal sheet through SheetCollapseCoroutine, not this scaffold
        // sheet.
        PlayerSurface(
            progress = progress,
            color = backgroundColor.color,
            playerState = playerState,
            themeColors = themeColors,
            content = null,
            onCollapse = {
                scope.launch { SheetCollapseCoroutine(modalSheetState) }
            }
        )
    }
}
