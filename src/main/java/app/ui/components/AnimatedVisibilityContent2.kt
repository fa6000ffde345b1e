/*
 * Wraps animated-visibility content that draws DotsIndicatorRecomposer with isPlaying; it ignores
 * the scope and p2, and passes 0 for both int arguments.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class AnimatedVisibilityContent2(val isPlaying: Boolean) :
	(AnimatedVisibilityScope, Composer, Int) -> Unit
{
	override fun invoke(
		scope: AnimatedVisibilityScope,
		composer: Composer,
		p2: Int
	)
	{
		DotsIndicatorRecomposer(isPlaying, Modifier, 0).invoke(composer, 0)
	}
}
