package app.playback

import android.content.SharedPreferences
import android.graphics.ColorSpace
import java.util.function.DoubleUnaryOperator
import app.firebase2.RemoteConfigManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Callback whose behaviour depends on [target]: a transfer function over [ColorSpace.Rgb.TransferParameters] and a
 * task completion handler chosen by [kind]. (R8 also merged a factory, a media3 listener event and
 * FCM's wakeful-intent completion in here; those called library-private code and are left out.)
 */
class PlaybackCallback(val kind: Int, val target: Any) :
    OnCompleteListener<Boolean>,
    DoubleUnaryOperator {

    override fun applyAsDouble(x: Double): Double {
        val curve = target as ColorSpace.Rgb.TransferParameters
        // Inverse of a piecewise curve: above the threshold d*c it undoes a power segment, below
        // it a linear one, e.g. with c = 12.92 an x of 0.01 gives about 0.000774.
        return if (x >= curve.d * curve.c) (Math.pow(x, 1.0 / curve.g) - curve.b) / curve.a else x / curve.c
    }

    /**
     * Every kind is treated as a remote config refresh (kind 3 after fetch or activate).
     */
    override fun onComplete(task: Task<Boolean>) {
        when (kind) {
            else -> {
                val repository = target as RemoteConfigManager
                val latest = repository.remoteConfig.all.mapValues { it.value.asString() }
                val values = repository.configValues
                // Cleared before refilling, so keys missing from the latest fetch are dropped from
                // the in-memory map.
                values.clear()
                values.putAll(latest)
                // The listener gets the same map that was just refilled, not a copy.
                repository.configState.tryEmit(values)
                // Mirror every fetched value into the local preferences
                for ((key, value) in latest) {
                    // Each value is written with its own apply(); keys absent from the fetch keep
                    // their old preference value.
                    val prefs: SharedPreferences = repository.prefs.remoteConfigPrefs
                    val editor = prefs.edit()
                    editor.putString(key, value)
                    editor.apply()
                }
            }
        }
    }
}
