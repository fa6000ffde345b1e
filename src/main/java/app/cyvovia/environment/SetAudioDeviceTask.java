/*
 * Routes the environment's player to a chosen output device and logs the choice under the
 * SpeakerMode tag. A failure in setting the device or in the re-seek is logged under the ExoPlayer
 * tag instead.
 */
package app.cyvovia.environment;

import android.media.AudioDeviceInfo;

import androidx.media3.exoplayer.ExoPlayer;

import logging.AppLogger;

// Sets the preferred audio output device; a null device clears the preference.
public final class SetAudioDeviceTask implements Runnable {

    public final CyvoviaEnvironment owner;
    public final AudioDeviceInfo device;

    public SetAudioDeviceTask(CyvoviaEnvironment owner, AudioDeviceInfo device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public final void run() {
        CyvoviaEnvironment owner = this.owner;
        AudioDeviceInfo device = this.device;
        try {
            ExoPlayer player = owner.player;
            if (player != null) {
                player.setPreferredAudioDevice(device);

                // While playing, seek to the current position again after choosing a device.
                if (device != null && player.isPlaying()) {
                    // The re-seek happens only with a non-null device and while playing. A paused
                    // player or a cleared preference gets no seek.
                    player.seekTo(player.getCurrentPosition());
                }
            }
            AppLogger.Logger logger = AppLogger.logger;
            logger.setTag("SpeakerMode");
            // This line runs even when the player is null. The message only tells null from
            // non-null, so any non-null device is logged as speaker, whatever its type.
            logger.info("preferred output: %s", device != null ? "speaker" : "default");
        } catch (Exception e) {
            AppLogger.Logger logger = AppLogger.logger;
            logger.setTag("ExoPlayer");
            logger.error(e, "Error setting the preferred audio device");
        }
    }
}
