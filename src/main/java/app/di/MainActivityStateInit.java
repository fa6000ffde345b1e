package app.di;

import com.brisania.musicplayer.runtime.MainActivity;

import composition.UiState;

import core.AnalyticsEvent;

import functions.Action;

/**
 * Refreshes both permission states from the activity. Once audio permission is held, it starts ads
 * and hides the permission prompt.
 */
public final class MainActivityStateInit implements Action {
    public final MainActivity activity;
    public final UiState audioPermissionState;
    public final UiState notificationPermissionState;
    public final UiState permissionPromptState;

    public MainActivityStateInit(final MainActivity activity, final UiState audioPermissionState, final UiState notificationPermissionState, final UiState permissionPromptState) {
        this.activity = activity;
        this.audioPermissionState = audioPermissionState;
        this.notificationPermissionState = notificationPermissionState;
        this.permissionPromptState = permissionPromptState;
    }

    @Override
    public final Object invoke() {
        final MainActivity activity = this.activity;
        final Boolean hasAudioPermission = MainActivity.hasAudioPermission(activity);
        final UiState audioPermissionState = this.audioPermissionState;
        audioPermissionState.setValue(hasAudioPermission);
        this.notificationPermissionState.setValue(MainActivity.hasNotificationPermission(activity));
        // Reads back the state just set, so this branch follows the fresh check. Without audio
        // permission the prompt state is left as it was.
        if ((boolean) audioPermissionState.getValue()) {
            activity.initAds();
            this.permissionPromptState.setValue(Boolean.FALSE);
        }
        return AnalyticsEvent.UNIT;
    }
}
