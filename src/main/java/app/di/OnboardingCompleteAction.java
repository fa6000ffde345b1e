/*
 * Marks onboarding as finished in the given SharedPreferences, then does the same permission
 * refresh as the start-up callback: it records the current audio and notification grants. When
 * audio permission is held, it starts ads and hides the permission prompt. The flag is written
 * before the permission checks, so it is set whatever the grants are.
 */
package app.di;

import android.content.SharedPreferences;

import com.brisania.musicplayer.runtime.MainActivity;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;



public final class OnboardingCompleteAction implements Function0 {
    public final SharedPreferences prefs;
    public final MainActivity activity;
    public final MutableState audioPermissionState;
    public final MutableState notificationPermissionState;
    public final MutableState permissionPromptState;

    public OnboardingCompleteAction(final SharedPreferences prefs, final MainActivity activity, final MutableState audioPermissionState, final MutableState notificationPermissionState, final MutableState permissionPromptState) {
        this.prefs = prefs;
        this.activity = activity;
        this.audioPermissionState = audioPermissionState;
        this.notificationPermissionState = notificationPermissionState;
        this.permissionPromptState = permissionPromptState;
    }

    @Override
    public final Object invoke() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in the process see completed = true.
        final SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("completed", true);
        edit.apply();
        final MainActivity activity = this.activity;
        final Boolean hasAudioPermission = MainActivity.hasAudioPermission(activity);
        final MutableState audioPermissionState = this.audioPermissionState;
        audioPermissionState.setValue(hasAudioPermission);
        this.notificationPermissionState.setValue(MainActivity.hasNotificationPermission(activity));
        // Branches on the state value just set from hasAudioPermission; without audio permission
        // the prompt state is left unchanged.
        if ((boolean) audioPermissionState.getValue()) {
            activity.initAds();
            this.permissionPromptState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
