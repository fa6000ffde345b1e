package app.di;

import android.content.SharedPreferences;

import com.brisania.musicplayer.runtime.MainActivity;

import composition.UiState;

import core.AnalyticsEvent;

import functions.Action;

/**
 * Marks onboarding done, then runs the same permission refresh as MainActivityStateInit.
 */
public final class OnboardingCompleteAction implements Action {
    public final SharedPreferences prefs;
    public final MainActivity activity;
    public final UiState audioPermissionState;
    public final UiState notificationPermissionState;
    public final UiState permissionPromptState;

    public OnboardingCompleteAction(final SharedPreferences prefs, final MainActivity activity, final UiState audioPermissionState, final UiState notificationPermissionState, final UiState permissionPromptState) {
        this.prefs = prefs;
        this.activity = activity;
        this.audioPermissionState = audioPermissionState;
        this.notificationPermissionState = notificationPermissionState;
        this.permissionPromptState = permissionPromptState;
    }

    @Override
    public final Object invoke() {
        final SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("completed", true);
        // apply() writes asynchronously. Later reads of these prefs see the flag at once, but it
        // may not be on disk yet.
        edit.apply();
        final MainActivity activity = this.activity;
        final Boolean hasAudioPermission = MainActivity.hasAudioPermission(activity);
        final UiState audioPermissionState = this.audioPermissionState;
        audioPermissionState.setValue(hasAudioPermission);
        this.notificationPermissionState.setValue(MainActivity.hasNotificationPermission(activity));
        // Ads start and the prompt is hidden only when audio permission is now held. Otherwise the
        // prompt state is untouched.
        if ((boolean) audioPermissionState.getValue()) {
            activity.initAds();
            this.permissionPromptState.setValue(Boolean.FALSE);
        }
        return AnalyticsEvent.UNIT;
    }
}
