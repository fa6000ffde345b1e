package app.folders

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.components.SizeConstants
import com.brisania.musicplayer.R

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
    val emptyContent: @Composable () -> Unit = { Icon(painterResource(R.drawable.folder), null) }

    /**
     * Spacer item added after the folder list.
     */
    @JvmField
    val spacerItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(SizeConstants.DefaultIconSize)) }

    /**
     * Spacer item added after the list with click handling.
     */
    @JvmField
    val spacerItemAlt: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(SizeConstants.DefaultIconSize)) }
}
