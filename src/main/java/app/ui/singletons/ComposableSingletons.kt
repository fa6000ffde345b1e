/*
 * Exposes two composable lambdas for lazy list items as static fields, each created once with a
 * fixed key. Each lambda first tests its changed flags together with composer.skipping; when both
 * allow skipping it jumps to the end of its group and keeps what was emitted before, otherwise it
 * emits its content through invokeComposable, passing zero as the flags.
 */
package app.ui.singletons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.ads3.NativeAdMediumPlacement
import app.ui.components.SizeConstants
import app.util.invokeComposable

object ComposableSingletons {

    /**
     * Emits an empty Spacer sized to SizeConstants.DefaultIconSize, so the item takes up an icon's
     * space without drawing anything.
     */
    @JvmField
    val iconItemLambda: ComposableLambda =
        composableLambdaInstance(
            key = 1099440325,
            tracked = false
        ) { scope: LazyItemScope,
            composer: Composer,
            changed: Int ->

            if ((changed and 17) == 16 &&
                composer.skipping
            ) {

                // Reuses the spacer already emitted instead of recomposing it.
                composer.skipToGroupEnd()
            } else {

                invokeComposable(composer, 0) { Spacer(
                    modifier = Modifier.size(SizeConstants.DefaultIconSize)
                ) }
            }
        }

    /**
     * Emits a NativeAdMediumPlacement with a bare Modifier as the item's content.
     */
    @JvmField
    val previewItemLambda: ComposableLambda =
        composableLambdaInstance(
            key = -745707766,
            tracked = false
        ) { scope: LazyItemScope,
            composer: Composer,
            changed: Int ->

            if ((changed and 17) == 16 &&
                composer.skipping
            ) {

                composer.skipToGroupEnd()
            } else {

                invokeComposable(composer, 0) { NativeAdMediumPlacement(
                    modifier = Modifier
                ) }
            }
        }
}
