/*
 * Plays a text-handle-move haptic through the wrapped view whenever performHaptic is called.
 */
package ui.haptics

import C0.r_2
import android.view.HapticFeedbackConstants

class ViewHaptics(val view: r_2) : HapticHandler {
    override fun performHaptic() {
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
}
