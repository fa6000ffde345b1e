/*
 * Holds the top bar's fixed composable slots as object properties, so MainScreen passes the same
 * lambda instances on every recomposition: an empty title, the navigation icon and the search and
 * overflow icons, each without a content description.
 */
package feature.main

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search

internal object MainScreenSingletons {
    val EmptyContent: @Composable () -> Unit = {}
    val NavigationIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(2131231039), contentDescription = null)
    }
    val ActionIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
    }
    val MenuIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
    }
}
