/*
 * Draws the top bar's back arrow; tapping it pops the navigation back stack, the same action the
 * screen's BackHandler takes for system back.
 */
package app.ui.preview

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
fun BackButtonContent(navController: NavController) {
    IconButton(onClick = { navController.popBackStack() }) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
    }
}
