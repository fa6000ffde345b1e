package mediasession

import com.brisania.musicplayer.foundation.service.MediaPlayerService

/** Hilt entry point in the service component that fills MediaPlayerService's injected fields. */
interface MediaPlayerServiceInjector {
    fun injectMediaPlayerService(mediaPlayerService: MediaPlayerService)
}
