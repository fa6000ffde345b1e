package feature.main

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Held once in an object so each recomposition passes the same lambda instances to the app bar and
 * icon buttons.
 */
internal object MainScreenSingletons {
    val EmptyContent: @Composable () -> Unit = {}
    val NavigationIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(2131231039), contentDescription = null)
    }
    val ActionIcon: @Composable () -> Unit = {
        Icon(imageVector = P.k_2.a(), contentDescription = null)
    }
    val MenuIcon: @Composable () -> Unit = {
        Icon(imageVector = P.j_2.a(), contentDescription = null)
    }
}
