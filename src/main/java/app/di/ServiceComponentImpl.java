/*
 * Implements the service component by filling the injected fields of the messaging service and the
 * media player service from the application component's providers.
 */
package app.di;

import app.firebase2.FirebaseServiceInjector;

import com.brisania.musicplayer.firebase.repo.AppFirebaseMessagingService;
import com.brisania.musicplayer.foundation.service.MediaPlayerService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import mediasession.MediaPlayerServiceInjector;

public final class ServiceComponentImpl implements FirebaseServiceInjector, MediaPlayerServiceInjector, ServiceComponent, GeneratedComponent {
    public final ApplicationComponent component;

    public ServiceComponentImpl(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public void injectFirebaseService(AppFirebaseMessagingService appFirebaseMessagingService) {
        final ApplicationComponent component = this.component;
        // Both helpers come from the application component, so the service gets whatever those
        // providers return.
        appFirebaseMessagingService.messagingHelper = component.getDefaultFirebaseMessagingServiceHelper().get();
        appFirebaseMessagingService.sharedPreferencesHelper = component.getSharedPreferencesHelper().get();
    }

    @Override
    public void injectMediaPlayerService(MediaPlayerService mediaPlayerService) {
        // Only the alarm manager is injected into the media player service.
        mediaPlayerService.songAlarmManager = this.component.getSongAlarmManager().get();
    }

}
