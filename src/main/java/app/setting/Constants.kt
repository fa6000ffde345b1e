/*
 * Holds the settings routes as an enum and adds two NavController helpers that navigate by route
 * string.
 */
package app.setting

import androidx.navigation.NavController

object Constants {
    // Routes of the nav graph that the settings rows lead to.
    enum class Destination(val route: String) {
        Setting("setting"),
        Lang("language"),
        Theme("theme"),
        Stats("stats"),
        Folders("folder-browser"),
        ScanOptions("scan-options"),
        Premium("premium"),
        About("about"),
        Equalizer("equalizer"),
    }
}

/**
 * Each call pushes a new back-stack entry, even for the route already on top.
 */
fun NavController.navigateTo(route: String) = navigate(route)

/**
 * launchSingleTop reuses the top entry when it already has this route, so repeated taps add no
 * duplicate.
 */
fun NavController.navigateSingleTopTo(route: String) = navigate(route) { launchSingleTop = true }
