/*
 * Renders button content that scales and fades between two labels whenever enabled flips, using
 * the shared page transition and the animated text lambda.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class OnboardingButtonContent(private val enabled: Boolean)  {


    @Composable
    operator fun RowScope.invoke(){
        // remember keeps one spec instance across recompositions.
        val onClick = remember { PageTransitionSpec() }

        AnimatedContent(
            targetState = enabled,
            transitionSpec = onClick,
            label = "btnText",
            content = OnboardingComposables.animatedTextLambda
        )
    }
}
