/*
 * Lifecycle observer that starts the initial load on ON_CREATE and may auto-resume playback on
 * ON_RESUME. resumeEnabledState links the two: only ON_CREATE sets it to true, and ON_RESUME acts
 * only once it is true. Both paths also require NetworkChecker.isConnected(). Every other event is
 * ignored.
 */
package app.ui.cyvovia;

import androidx.compose.runtime.MutableState;

import app.network.NetworkChecker;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.model.MediaItem;

import com.brisania.musicplayer.feature.cyvovia.CyvoviaAction;
import com.brisania.musicplayer.feature.cyvovia.CyvoviaViewModel;

public final class PlaybackResumeObserver implements LifecycleEventObserver {
    public final NetworkChecker networkMonitor;
    public final CyvoviaViewModel viewModel;
    public final Context context;
    public final MutableState resumeEnabledState;
    public final MutableState playerStateFlow;

    public PlaybackResumeObserver(NetworkChecker networkChecker, CyvoviaViewModel cyvoviaViewModel, Context context, MutableState uiState, MutableState uiState2) {
        this.networkMonitor = networkChecker;
        this.viewModel = cyvoviaViewModel;
        this.context = context;
        this.resumeEnabledState = uiState;
        this.playerStateFlow = uiState2;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        int ordinal = event.ordinal();
        NetworkChecker networkChecker = this.networkMonitor;
        CyvoviaViewModel cyvoviaViewModel = this.viewModel;
        MutableState uiState = this.resumeEnabledState;
        // Switching on ordinal ties the cases to the declaration order of Lifecycle.Event, where 0
        // is ON_CREATE and 2 is ON_RESUME.
        switch (ordinal) {
            // ON_CREATE
            case 0:
                // The flag limits LoadInitial to one dispatch per state. If the device is offline
                // at ON_CREATE, the flag stays false, and later resumes do nothing because nothing
                // else sets it.
                if (networkChecker.isConnected() && !((Boolean) uiState.getValue()).booleanValue()) {
                    cyvoviaViewModel.dispatch(CyvoviaAction.LoadInitial.INSTANCE);
                    uiState.setValue(Boolean.TRUE);
                }
                break;
            // ON_RESUME
            case 2:
                if (networkChecker.isConnected() && ((Boolean) uiState.getValue()).booleanValue()) {
                    PlayerState playerState = (PlayerState) this.playerStateFlow.getValue();
                    // Mode 0 is MODE_PRIVATE. Both keys default to false, so a missing preference
                    // never triggers a resume.
                    SharedPreferences sharedPreferences = this.context.getSharedPreferences("music_prefs", 0);
                    boolean autoResume = sharedPreferences.getBoolean("auto_resume_on_app_resume", false);
                    boolean wasPlaying = sharedPreferences.getBoolean("was_playing_before_pause", false);
                    // All four conditions must hold: auto-resume is on, the current item's audioId
                    // differs from MediaItem.UNKNOWN's, playback was running before the pause, and
                    // nothing is playing now.
                    if (autoResume && playerState.currentItem.audioId != MediaItem.UNKNOWN.audioId && wasPlaying && !playerState.isPlaying) {
                        cyvoviaViewModel.dispatch(new CyvoviaAction.Resume(true));
                    }
                }
                break;
            default:
                break;
        }
    }
}
