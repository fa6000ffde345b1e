/*
 * Supplies a reusable transition spec for AnimatedContent that cross-fades between Boolean states,
 * fading the new content in while the old fades out, both over 400 ms with no delay.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/**
 * As an object implementing the function type, it can be passed directly as a transitionSpec, and
 * the one instance serves every caller.
 */
object ContentFadeTransform : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override operator fun invoke(
        transition: AnimatedContentTransitionScope<Boolean>
    ) = fadeIn(
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 0
        )
    ) togetherWith fadeOut(
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 0
        )
    )
}
