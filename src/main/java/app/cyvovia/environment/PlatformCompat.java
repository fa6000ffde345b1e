package app.cyvovia.environment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;

// Static helpers that call newer framework APIs directly.
public final class PlatformCompat {

    // Builder for an AUDIOFOCUS_GAIN request.
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        // The constant 1 equals AudioManager.AUDIOFOCUS_GAIN.
        return new AudioFocusRequest.Builder(1);
    }

    public static void noOp() {}

    // Registers the receiver guarded by the Play Billing broadcast permission, passing the given flags.
    public static void registerReceiver(
        Context context,
        BroadcastReceiver receiver,
        IntentFilter filter,
        int exportFlag
    ) {
        // This overload, with a permission, a scheduler and flags, exists only from API 26. A null
        // scheduler delivers onReceive on the main thread.
        context.registerReceiver(
            receiver,
            filter,
            "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",
            null,
            exportFlag
        );
    }

}
