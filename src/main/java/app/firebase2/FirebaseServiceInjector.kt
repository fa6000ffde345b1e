package app.firebase2

import com.brisania.musicplayer.firebase.repo.AppFirebaseMessagingService

/** Hilt entry point in the service component that fills AppFirebaseMessagingService's injected fields. */
interface FirebaseServiceInjector {
    /**
     * The system creates the service, not Hilt, so its fields can only be filled through this
     * call.
     */
    fun injectFirebaseService(appFirebaseMessagingService: AppFirebaseMessagingService)
}
