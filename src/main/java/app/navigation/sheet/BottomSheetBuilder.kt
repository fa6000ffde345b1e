package app.navigation.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.get

/**
 * Adds a bottom sheet destination to the navigation graph
 *
 * Usage:
 * addBottomSheetDestination("route/{arg}") {
 *     BottomSheetContent()
 * }
 *
 * @param route The route associated with the destination
 * @param arguments The arguments associated with the destination
 * @param content The content of the destination
 */
fun NavGraphBuilder.addBottomSheetDestination(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit
) {
    // The destination is built around the ModalBottomSheetNavigator from the provider, so that
    // navigator must already be registered or this lookup fails.
    addDestination(
        ModalBottomSheetNavigator.Destination(
            provider[ModalBottomSheetNavigator::class],
            content
        ).apply {
            this.route = route
            // Each argument is split into its name and definition and registered on the
            // destination under that name.
            arguments.forEach { (argumentName, argument) ->
                addArgument(argumentName, argument)
            }
            emptyList<NavDeepLink>().forEach { deepLink ->
                addDeepLink(deepLink)
            }
        }
    )
}
