/*
 * Serves as a DisposableEffect body that keeps a PlaybackResumeObserver attached to the lifecycle
 * owner while the effect is in composition. Each call builds a fresh observer from the network
 * checker, view model, context and two mutable states, then registers it.
 */
package app.ui.cyvovia

import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import com.brisania.musicplayer.feature.cyvovia.CyvoviaViewModel
import app.network.NetworkChecker

public class CyvoviaEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val stateRegistry: NetworkChecker,
    private val viewModel: CyvoviaViewModel,
    private val context: Context,
    private val menuState: MutableState<Any?>,
    private val sheetState: MutableState<Any?>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = PlaybackResumeObserver(
            stateRegistry,
            viewModel,
            context,
            menuState,
            sheetState
        )
        lifecycleOwner.lifecycle.addObserver(observer)
        // The dispose callback removes the same observer instance that was added, so it stops
        // getting lifecycle events once the effect leaves composition or restarts.
        return scope.onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }


}
