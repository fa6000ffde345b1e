package app.ui.components

import androidx.compose.runtime.compositionLocalOf

/** Rotation in degrees (0..360) of the shared infinite spin animation. */
val LocalRotation = compositionLocalOf { 0f }
