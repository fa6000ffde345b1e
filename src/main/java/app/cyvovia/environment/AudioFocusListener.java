package app.cyvovia.environment;

import android.media.AudioManager;

// Audio-focus change listener describing how to react when another app
// takes/recovers the audio output.
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final CyvoviaEnvironment owner;

    public AudioFocusListener(CyvoviaEnvironment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        CyvoviaEnvironment owner = this.owner;
        // Other focusChange values are ignored. All player work is posted to mainHandler rather
        // than run on the callback thread.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Undoes a duck; the volume is set back whether or not playback resumes.
                owner.mainHandler.post(() -> { if (owner.player != null) owner.player.setVolume(1F); });
                // The flag is cleared only after a resume is posted, so one gain resumes at most
                // once.
                if (owner.released) {
                    owner.mainHandler.post(new FocusGainResumeTask(owner));
                    owner.released = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // This snapshots isPlaying at the moment of loss; only a true value makes a later
                // gain resume playback.
                owner.released = (Boolean) owner.isPlaying.getValue();
                owner.mainHandler.post(new FocusLossPauseTask(owner));
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                owner.released = (Boolean) owner.isPlaying.getValue();
                owner.mainHandler.post(new TransientLossPauseTask(0, owner));
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking leaves released unchanged.
                owner.mainHandler.post(new DuckVolumeTask(0, owner));
                break;
        }
    }
}
