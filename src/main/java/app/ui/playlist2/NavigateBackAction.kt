package app.ui.playlist2

import androidx.navigation.NavController

/** Back arrow of the playlist screen: kind 0 pops the back stack. */
class NavigateBackAction(val navigator: NavController, val kind: Int) : () -> Unit {
    override fun invoke() {
        // kind is never read, so every call pops. The Boolean that popBackStack returns is
        // ignored.
        navigator.popBackStack()
    }
}
