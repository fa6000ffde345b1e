/*
 * Builds the content transform for AnimatedContent: incoming content scales and fades in while
 * outgoing content scales and fades out, all over 400 ms.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith

class PageTransitionSpec : (AnimatedContentTransitionScope<*>) -> ContentTransform{
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        // The scope is never read, so every target-state change gets the same transform whatever
        // its direction.
        return (scaleIn(animationSpec = tween(400)) +
                fadeIn(animationSpec = tween(400))) togetherWith
                (scaleOut(animationSpec = tween(400)) +
                        fadeOut(animationSpec = tween(400)))
    }
}
