/*
 * Launches a pending runtime permission request once the lifecycle is resumed, then clears the
 * pending permission and resets the granted flag.
 */
package app.onboarding

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withResumed

suspend fun PermissionRequestEffect(lifecycleOwner: Lifecycle, textState: MutableState<String?>, launcher: ManagedActivityResultLauncher<String, Boolean>, permissionGrantedState: MutableState<Boolean>) {

    // A null value means nothing is pending, so both states stay untouched.
    val permission = textState.value ?: return
    val onResume = PermissionRequestCallback(launcher, permission)
    // Launch the request only once the lifecycle is at least RESUMED.
    lifecycleOwner.withResumed(onResume)
    // Clearing the value after the launch stops the same permission from being requested again.
    textState.value = null
    permissionGrantedState.value = false
}

class PermissionRequestCallback(private val launcher: ManagedActivityResultLauncher<String, Boolean>, private val permission : String) : () -> Unit{
    override fun invoke() {
        launcher.launch(permission)
    }
}
