package callbacks

import androidx.navigation.NavController

/** Navigation run after the ad step (adGatedNavigation): opens the playlist with this id. */
class AdCallback(private val navController: NavController, private val playlistId: Int) : () -> Unit {
    override fun invoke() {
        // The route must match the pattern of the playlist destination.
        navController.navigate("playlist/$playlistId")
    }
}
