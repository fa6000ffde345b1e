/*
 * Refreshes the audio and notification permission states from MainActivity's current grants. Once
 * audio permission is held, it starts ads and hides the permission prompt.
 */
package app.di;

import com.brisania.musicplayer.runtime.MainActivity;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;



public final class MainActivityStateInit implements Function0 {
    public final MainActivity activity;
    public final MutableState audioPermissionState;
    public final MutableState notificationPermissionState;
    public final MutableState permissionPromptState;

    public MainActivityStateInit(final MainActivity activity, final MutableState audioPermissionState, final MutableState notificationPermissionState, final MutableState permissionPromptState) {
        this.activity = activity;
        this.audioPermissionState = audioPermissionState;
        this.notificationPermissionState = notificationPermissionState;
        this.permissionPromptState = permissionPromptState;
    }

    @Override
    public final Object invoke() {
        final MainActivity activity = this.activity;
        // Permission checks are done on every invoke, so the states follow grants made outside the
        // app.
        final Boolean hasAudioPermission = MainActivity.hasAudioPermission(activity);
        final MutableState audioPermissionState = this.audioPermissionState;
        audioPermissionState.setValue(hasAudioPermission);
        this.notificationPermissionState.setValue(MainActivity.hasNotificationPermission(activity));
        // The value is read back from the state just written; it unboxes the Boolean from
        // hasAudioPermission.
        if ((boolean) audioPermissionState.getValue()) {
            activity.initAds();
            // The prompt is only ever turned off here; a missing permission leaves it as it was.
            this.permissionPromptState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
