package mediasession

import com.brisania.musicplayer.foundation.service.MediaPlayerService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Member injection of MediaPlayerService, implemented by the service component. */
interface MediaPlayerServiceInjector {
    fun injectMediaPlayerService(mediaPlayerService: MediaPlayerService)

    companion object {
        /**
         * Injects through the application's service component when the application has one.
         */
        @JvmStatic
        fun inject(service: MediaPlayerService) {
            // Any failure is logged and swallowed, so the service keeps running without its
            // injected members.
            try {
                // If the application has no generated component manager, injection is skipped
                // without a log.
                if (service.application is GeneratedComponentManager<*>) {
                    (ServiceComponentManager(service).generatedComponent() as? MediaPlayerServiceInjector)
                        ?.injectMediaPlayerService(service)
                }
            } catch (e: Exception) {
                android.util.Log.w("MediaPlayerService", "Injection failed", e)
            }
        }
    }
}
