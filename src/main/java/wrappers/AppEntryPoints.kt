package wrappers

import app.firebase2.FcmServiceHelper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

class AppEntryPoints {
    /** Reaches the FCM helper from code Hilt doesn't inject. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SingletonEntryPoint {
        /**
         * Fetched with EntryPointAccessors.fromApplication, because this entry point is installed
         * in SingletonComponent.
         */
        fun firebaseMessagingServiceHelper(): FcmServiceHelper
    }
}
