/*
 * Destination listener that writes to the shared AppLogger each time the nav controller moves.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import logging.AppLogger

/** Logs each destination the nav host reaches. */
class NavDestinationListener : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The tag is set on the shared logger right before each debug call.
        AppLogger.logger.tag("Navigation")
        // A destination without a route prints as null here.
        AppLogger.logger.debug("Destination: ${destination.route}")
    }
}
