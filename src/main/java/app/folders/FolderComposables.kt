package app.folders

import app.ui.components.SizeConstants
import composable.NavController
import icons.IconContent
import layout.ParcelWriter
import lazylist.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import vectors.EmptyStateVector

/**
 * Composable components for folder lists.
 * 
 * Provides reusable composables for empty states and spacing items.
 */
object FolderComposables {

    /**
     * Empty state composable showing an icon.
     */
    @JvmField
    val emptyContent = NavController(-1925748629, EmptyContentLambda, false)

    /**
     * Spacer item added after the folder list.
     */
    @JvmField
    val spacerItem = NavController(1110143125, SpacerItemLambda, false)

    /**
     * Spacer item added after the list with click handling.
     */
    @JvmField
    val spacerItemAlt = NavController(276571664, SpacerItemAltLambda, false)

    /**
     * Empty content implementation.
     */
    object EmptyContentLambda : (Composer, Int) -> Any? {
        override fun invoke(p1: Composer, p2: Int): Any? {
            // When the low two bits of p2 equal 2 and the composer is skipping, the earlier output
            // is kept. Otherwise the icon is emitted.
            if ((p2 and 3) == 2 && p1.isSkipping()) {
                p1.skipToGroupEnd()
            } else {
                IconContent.icon(
                    EmptyStateVector.vector(),
                    null,
                    0L,
                    p1,
                    0x30,
                    0xc
                )
            }
            // The result is always Unit, whichever branch ran.
            return Unit
        }
    }

    /**
     * Spacer item implementation.
     */
    object SpacerItemLambda : (LazyItemScope, Composer, Int) -> Any? {
        override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Any? {
            // Mask 17 tests bits 0 and 4. A value of 16 means bit 4 is set and bit 0 is clear, and
            // only then can the spacer be skipped.
            if ((p3 and 17) == 16 && p2.isSkipping()) {
                p2.skipToGroupEnd()
            } else {
                ParcelWriter.spacer(
                    p2,
                    androidx.compose.foundation.layout.g_2.e(
                        Modifier,
                        SizeConstants.DefaultIconSize
                    )
                )
            }
            return Unit
        }
    }

    /**
     * Alternative spacer item implementation.
     */
    object SpacerItemAltLambda : (LazyItemScope, Composer, Int) -> Any? {
        override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Any? {
            // This uses the same skip rule and the same DefaultIconSize spacer as
            // SpacerItemLambda. Only the NavController wrapping it differs.
            if ((p3 and 17) == 16 && p2.isSkipping()) {
                p2.skipToGroupEnd()
            } else {
                ParcelWriter.spacer(
                    p2,
                    androidx.compose.foundation.layout.g_2.e(
                        Modifier,
                        SizeConstants.DefaultIconSize
                    )
                )
            }
            return Unit
        }
    }
}
