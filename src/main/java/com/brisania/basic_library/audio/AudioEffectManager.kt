/*
 * Attaches four Android audio effects (equalizer, bass boost, virtualizer, loudness enhancer) to
 * one audio session and mirrors their settings in StateFlows for observers. init builds the
 * effects, reads the equalizer's band count, level range, center frequencies and preset names, and
 * then pushes the stored state into the new effects. Each setter changes a live effect and its
 * flow together. release drops the effects but keeps the flows. restoreState only writes the
 * flows, so calling it before init lets init apply the restored values, while effects that already
 * exist keep their settings until a setter or another init runs.
 */
package com.brisania.basic_library.audio

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.media.audiofx.Virtualizer
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AudioEffectManager {

    companion object {
        private const val TAG = "AudioEffectManager"
    }

    private var equalizer: Equalizer? = null
    private var bassBoost: BassBoost? = null
    private var virtualizer: Virtualizer? = null
    private var loudnessEnhancer: LoudnessEnhancer? = null

    // Reactive state
    private val _isEnabled = MutableStateFlow(false)
    val isEnabled = _isEnabled.asStateFlow()

    private val _bandLevels = MutableStateFlow<List<Int>>(emptyList())
    val bandLevels = _bandLevels.asStateFlow()

    private val _bassStrength = MutableStateFlow(0)
    val bassStrength = _bassStrength.asStateFlow()

    private val _virtualizerStrength = MutableStateFlow(0)
    val virtualizerStrength = _virtualizerStrength.asStateFlow()

    private val _loudnessGain = MutableStateFlow(0)
    val loudnessGain = _loudnessGain.asStateFlow()

    /**
     * -1 marks custom levels with no preset; setBandLevel and resetToFlat both set it back to -1.
     */
    private val _currentPreset = MutableStateFlow(-1)
    val currentPreset = _currentPreset.asStateFlow()

    // Computed once after init
    var numberOfBands: Int = 0
        private set
    var bandFrequencies: List<Int> = emptyList()
        private set
    var presetNames: List<String> = emptyList()
        private set
    var minBandLevel: Int = 0
        private set
    var maxBandLevel: Int = 0
        private set

    fun init(audioSessionId: Int) {
        // Calling init again for a new session frees the effects bound to the old one before new
        // ones are created.
        release() // Clean up any previous instance

        try {
            // Equalizer
            val eq = Equalizer(0, audioSessionId)
            // New effects start in whatever on/off state the flow holds, so setEnabled called
            // before init still takes effect.
            eq.enabled = _isEnabled.value

            // The band count sizes every band list below. Center frequencies come back in
            // milliHertz, so dividing by 1000 turns 60000 into 60 Hz.
            numberOfBands = eq.numberOfBands.toInt()

            // bandLevelRange holds two shorts, minimum then maximum, in millibels.
            val levelRange = eq.bandLevelRange
            minBandLevel = levelRange[0].toInt()
            maxBandLevel = levelRange[1].toInt()

            // Band frequencies in Hz
            bandFrequencies = (0 until numberOfBands).map { i ->
                eq.getCenterFreq(i.toShort()) / 1000
            }

            // Preset names
            presetNames = (0 until eq.numberOfPresets.toInt()).map { i ->
                eq.getPresetName(i.toShort())
            }

            // Initialize band levels
            if (_bandLevels.value.size == numberOfBands) {
                // Apply saved levels, kept within the device's level range
                _bandLevels.value = _bandLevels.value.map { it.coerceIn(minBandLevel, maxBandLevel) }
                // Saved levels are applied only when their count matches this device's bands. With
                // a range of -1500..1500, a saved 2000 becomes 1500; a list of the wrong length is
                // dropped and replaced by the device's current levels.
                _bandLevels.value.forEachIndexed { index, level ->
                    eq.setBandLevel(index.toShort(), level.toShort())
                }
            } else {
                // Read current levels from equalizer
                _bandLevels.value = (0 until numberOfBands).map { i ->
                    eq.getBandLevel(i.toShort()).toInt()
                }
            }

            // Fields are assigned one effect at a time. If the BassBoost constructor throws,
            // equalizer stays set and the later effects stay null, so their setters only update
            // flows.
            equalizer = eq

            // Bass Boost
            val bb = BassBoost(0, audioSessionId)
            bb.enabled = _isEnabled.value
            // A strength of 0 is not sent, which leaves the new effect at its own default.
            if (_bassStrength.value > 0) {
                bb.setStrength(_bassStrength.value.toShort())
            }
            bassBoost = bb

            // Virtualizer
            val v = Virtualizer(0, audioSessionId)
            v.enabled = _isEnabled.value
            if (_virtualizerStrength.value > 0) {
                v.setStrength(_virtualizerStrength.value.toShort())
            }
            virtualizer = v

            // Loudness Enhancer
            try {
                // This has its own try, so a device without this effect still keeps the other
                // three.
                val le = LoudnessEnhancer(audioSessionId)
                le.enabled = _isEnabled.value
                if (_loudnessGain.value > 0) {
                    le.setTargetGain(_loudnessGain.value)
                }
                loudnessEnhancer = le
            } catch (e: Exception) {
                Log.w(TAG, "LoudnessEnhancer not supported: ${e.message}")
            }

            Log.d(TAG, "Audio effects initialized: bands=$numberOfBands, presets=${presetNames.size}")

        } catch (e: Exception) {
            Log.e(TAG, "Error initializing audio effects", e)
        }
    }

    // Toggle all effects
    fun setEnabled(enabled: Boolean) {
        // The flow changes even when no effects exist, so the next init picks the value up.
        _isEnabled.value = enabled
        try {
            equalizer?.enabled = enabled
            bassBoost?.enabled = enabled
            virtualizer?.enabled = enabled
            loudnessEnhancer?.enabled = enabled
        } catch (e: Exception) {
            Log.e(TAG, "Error toggling effects", e)
        }
    }

    // Equalizer: Set band level (in millibels)
    fun setBandLevel(index: Int, level: Int) {
        try {
            equalizer?.setBandLevel(index.toShort(), level.toShort())
            val currentLevels = _bandLevels.value.toMutableList()
            // An index past the list leaves the flow unchanged, yet the preset is still marked
            // custom.
            if (index < currentLevels.size) {
                currentLevels[index] = level
            }
            _bandLevels.value = currentLevels
            _currentPreset.value = -1 // Custom mode
        } catch (e: Exception) {
            Log.e(TAG, "Error setting band level", e)
        }
    }

    // Equalizer: Apply preset
    fun applyPreset(presetIndex: Int) {
        try {
            // A preset rewrites the band levels, so they are read back to keep bandLevels in step.
            equalizer?.usePreset(presetIndex.toShort())
            _currentPreset.value = presetIndex
            // Update band levels from the equalizer
            equalizer?.let { eq ->
                _bandLevels.value = (0 until numberOfBands).map { i ->
                    eq.getBandLevel(i.toShort()).toInt()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error applying preset", e)
        }
    }

    // Equalizer: Reset all bands to 0
    fun resetToFlat() {
        try {
            equalizer?.let { eq ->
                for (i in 0 until numberOfBands) {
                    // 0 mB is the flat, unboosted level for each band.
                    eq.setBandLevel(i.toShort(), 0)
                }
                _bandLevels.value = List(numberOfBands) { 0 }
            }
            // Also reset bass, virtualizer, loudness
            setBassBoostStrength(0)
            setVirtualizerStrength(0)
            setLoudnessGain(0)
            _currentPreset.value = -1
        } catch (e: Exception) {
            Log.e(TAG, "Error resetting effects", e)
        }
    }

    // Bass Boost
    fun setBassBoostStrength(strength: Int) {
        try {
            // Values are capped to 0..1000, the effect's strength scale; for example, 1500 becomes
            // 1000.
            val clamped = strength.coerceIn(0, 1000)
            bassBoost?.setStrength(clamped.toShort())
            _bassStrength.value = clamped
        } catch (e: Exception) {
            Log.e(TAG, "Error setting bass boost", e)
        }
    }

    // Virtualizer
    fun setVirtualizerStrength(strength: Int) {
        try {
            val clamped = strength.coerceIn(0, 1000)
            virtualizer?.setStrength(clamped.toShort())
            _virtualizerStrength.value = clamped
        } catch (e: Exception) {
            Log.e(TAG, "Error setting virtualizer", e)
        }
    }

    // Loudness Enhancer
    fun setLoudnessGain(gainMb: Int) {
        try {
            // Gain in millibels is capped at 1000, so 2500 becomes 1000 and negative values become
            // 0.
            val clamped = gainMb.coerceIn(0, 1000)
            loudnessEnhancer?.setTargetGain(clamped)
            _loudnessGain.value = clamped
        } catch (e: Exception) {
            Log.e(TAG, "Error setting loudness", e)
        }
    }

    // Release all effects
    fun release() {
        // An exception from one release skips the releases after it, but the fields are still
        // nulled below.
        try {
            equalizer?.release()
            bassBoost?.release()
            virtualizer?.release()
            loudnessEnhancer?.release()
        } catch (e: Exception) {
            Log.e(TAG, "Error releasing effects", e)
        }
        equalizer = null
        bassBoost = null
        virtualizer = null
        loudnessEnhancer = null
    }

    // Save/restore state
    fun saveState(): Map<String, Any?> {
        // The keys match restoreState's parameters, so a caller can pass the map's values back in
        // one by one.
        return mapOf(
            "enabled" to _isEnabled.value,
            "bandLevels" to _bandLevels.value,
            "bassStrength" to _bassStrength.value,
            "virtualizerStrength" to _virtualizerStrength.value,
            "loudnessGain" to _loudnessGain.value,
            "preset" to _currentPreset.value,
        )
    }

    /**
     * No values are clamped here. A later init clamps band levels to the device range, while
     * strengths and gain pass to the effects unchecked.
     */
    fun restoreState(
        enabled: Boolean,
        bandLevels: List<Int>,
        bassStrength: Int,
        virtualizerStrength: Int,
        loudnessGain: Int,
        preset: Int,
    ) {
        _isEnabled.value = enabled
        _bandLevels.value = bandLevels
        _bassStrength.value = bassStrength
        _virtualizerStrength.value = virtualizerStrength
        _loudnessGain.value = loudnessGain
        _currentPreset.value = preset
    }
}
