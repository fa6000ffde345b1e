/*
 * Runs one of two actions picked by mode. With mode 0 it dismisses a dialog, guarded by a shared
 * boolean flag. With any other mode it sends a NavController to the route for an artist ID.
 */
package app.ads3

import android.app.Dialog
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref
import logging.AppLogger

/**
 * Callback that, depending on [mode], either dismisses the ad loading dialog once
 * or navigates to the screen of an artist.
 */
class AdDialogCallback(
    val target: Any,
    val mode: Int,
    val argument: Any,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                val dialog = argument as Dialog
                val dismissed = target as Ref.BooleanRef
                // The flag is set before dismissing, so later calls do nothing, even if dismiss
                // threw.
                if (!dismissed.element) {
                    dismissed.element = true
                    try {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    } catch (e: Exception) {
                        AppLogger.logger.setTag("AdLoadingDialog")
                        AppLogger.logger.error(e, "Could not dismiss blocker")
                    }
                }
            }
            else -> {
                val artistID = argument as String
                // For an ID of "42" the route is "artist/42".
                val route = "artist/" + artistID
                (target as NavController).navigate(route)
            }
        }
    }
}
