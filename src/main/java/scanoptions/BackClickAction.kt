package scanoptions

import androidx.navigation.NavController

/** Back arrow and system back of the scan-options screen. */
class BackClickAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        // The result is ignored, so on an empty back stack nothing happens.
        navController.popBackStack()
    }
}
