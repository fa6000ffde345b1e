/*
 * Wraps a NavHostController in a function object. When it is invoked with an animation scope, back
 * stack entry, composer and Int, it renders LyricsScreen for that controller through
 * invokeComposable, using the given composer.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.lyrics.LyricsScreen
import app.util.invokeComposable

class SixthRouteContent(val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int,
    ) {
        invokeComposable(composer, 0) { LyricsScreen(navController) }
    }
}
