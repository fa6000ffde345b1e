/*
 * Holds permission and gesture helpers for Compose: a provider that picks an object by source id,
 * a composable that builds permission states and wires them to result launchers, and a long-press
 * waiter. Launchers are attached through DisposableEffect, so they are set only while the
 * composable stays in composition.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.D5_2
import com.google.android.gms.internal.measurement.S4_2
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import permissions.NetworkChecker
import permissions.PermissionState
import permissions.PermissionsLifecycleEffect
import provider.PermissionProvider

class PermissionHelper(private val sourceId: Int) : PermissionProvider {
    override fun get(): Any {
        // Ids 4 and 5 each pick their own source; every other id falls to the last branch.
        return when (sourceId) {
            4 -> S4_2.s.get().a()
            5 -> D5_2.s.get().h()
            else -> B4_2.s.get().P()
        }
    }
    companion object {
        var instance: PermissionHelper? = null
    }
}

@Composable
fun rememberPermissionsState(permissions: List<String>): NetworkChecker {
    // The result callback does nothing, so a multi-permission result only updates the state.
    val onPermissionsResult: (Map<String, Boolean>) -> Unit = {}
    val context = LocalContext.current

    // find the activity in the context wrappers
    var activity: Activity? = null
    // Walks the wrapper chain until it finds an Activity; a context that is neither an Activity
    // nor a wrapper ends the loop with activity still null.
    var ctx: Context = context
    while (ctx is ContextWrapper) {
        if (ctx is Activity) {
            activity = ctx
            break
        }
        ctx = ctx.baseContext
    }
    val permissionActivity: Activity = activity ?: throw IllegalStateException(
        "Permissions should be called in the context of an Activity"
    )
    // Rebuilt only when the permission list changes by equality, so the states survive
    // recomposition.
    val allEnums = remember(permissions) {
        permissions.map { perm -> PermissionState(perm, context, permissionActivity) }
    }
    allEnums.forEach { permState ->
        key(permState.permission) {
            val permLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
                permState.refreshPermissionStatus()
            }
            // Sets the launcher while this entry is composed and clears it on dispose, so a
            // removed launcher is not left on the state.
            DisposableEffect(permLauncher) {
                permState.launcher = permLauncher
                onDispose {
                    permState.launcher = null
                }
            }
        }
    }
    PermissionsLifecycleEffect(allEnums)
    val state = remember(permissions) {
        NetworkChecker(allEnums)
    }
    // A second launcher requests all the permissions at once and passes the result map to the
    // shared state.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        state.updatePermissionsStatus(result)
        onPermissionsResult(result)
    }
    DisposableEffect(state, launcher) {
        state.launcher = launcher
        onDispose {
            state.launcher = null
        }
    }
    return state
}

suspend fun PointerInputScope.awaitLongPress(initialDown: PointerInputChange): PointerInputChange? {
    var longPress: PointerInputChange? = null
    var currentDown = initialDown
    // Returns null if the pointer is lifted, consumed or gone before the system long-press timeout
    // runs out.
    val timeoutMillis = viewConfiguration.longPressTimeoutMillis
    return try {
        withTimeout(timeoutMillis) {
            awaitPointerEventScope {
                // follow the pressed pointer until it is lifted or consumed
                var finished = false
                while (!finished) {
                    val event = awaitPointerEvent()
                    val change = event.changes.firstOrNull { it.id == currentDown.id }
                    if (change == null || !change.pressed || change.isConsumed) {
                        finished = true
                    } else {
                        currentDown = change
                        longPress = change
                    }
                }
            }
            null
        }
    } catch (_: TimeoutCancellationException) {
        // A timeout means the pointer stayed down throughout, so the latest change is returned, or
        // initialDown if no event arrived.
        longPress ?: initialDown
    }
}
