/*
 * Builds the onboarding content swap: incoming content slides in from the right while fading in,
 * and outgoing content slides off to the left while fading out.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with

@OptIn(ExperimentalAnimationApi::class)
fun AnimatedContentTransitionScope<*>.AnimatedContentTransform(): ContentTransform {
    // With a 400px width, new content moves from x=400 to 0 and old content moves from 0 to -400.
    return (slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth }) + fadeIn()) with
            (slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth }) + fadeOut())
}
