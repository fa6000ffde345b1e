package app.playback

import android.content.Intent
import android.content.SharedPreferences
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import app.colorspace.TransferCurve
import app.colorspace.TransferFunction
import app.config.RemoteConfigRepository
import app.creation.Creator
import app.deferred.DeferredValue
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Callback whose behaviour depends on [target]: a transfer function over a [TransferCurve], a
 * factory over a [Creator], a player listener event over a [SimpleBasePlayer.State], and a task
 * completion handler chosen by [kind].
 */
class PlaybackCallback(val kind: Int, val target: Any) :
    OnCompleteListener<Any>,
    ListenerSet.Event<Player.Listener>,
    TransferFunction,
    DeferredValue.Factory {

    override fun transfer(x: Double): Double {
        val curve = target as TransferCurve
        // Inverse of a piecewise curve: above the threshold e*d it undoes a power segment, below
        // it a linear one, e.g. with d = 12.92 an x of 0.01 gives about 0.000774.
        return if (x >= curve.e * curve.d) (Math.pow(x, 1.0 / curve.a) - curve.c) / curve.b else x / curve.d
    }

    override fun create(): Any = (target as Creator).create()

    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.g0(target as SimpleBasePlayer.State, listener)
    }

    /**
     * Kind 0 completes a wakeful intent; every other kind is treated as a remote config refresh.
     */
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            0 -> WakefulIntents.complete(target as Intent)
            else -> {
                val repository = target as RemoteConfigRepository
                val latest = repository.remoteConfig.all.mapValues { it.value.asString() }
                val values = repository.values
                // Cleared before refilling, so keys missing from the latest fetch are dropped from
                // the in-memory map.
                values.clear()
                values.putAll(latest)
                // The listener gets the same map that was just refilled, not a copy.
                repository.listener.onValuesChanged(values)
                // Mirror every fetched value into the local preferences
                for ((key, value) in latest) {
                    // Each value is written with its own apply(); keys absent from the fetch keep
                    // their old preference value.
                    val prefs: SharedPreferences = repository.prefsStore.remoteConfigPrefs
                    val editor = prefs.edit()
                    editor.putString(key, value)
                    editor.apply()
                }
            }
        }
    }
}
