package app.player

import androidx.compose.runtime.compositionLocalOf

object SpeakerModeStateHolder {
    /**
     * Each composition that reads this without a provider gets a fresh SpeakerModeStateFactory
     * from the default lambda.
     */
    val speakerModeState = compositionLocalOf { SpeakerModeStateFactory() }

}
