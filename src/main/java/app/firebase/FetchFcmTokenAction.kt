/*
 * Fetches the FCM token from the user repository, stores it in the view model's errorState and
 * logs it at verbose level.
 */
package app.firebase

import com.brisania.musicplayer.firebase.presentation.FirebaseViewModel
import timber.log.Timber

internal class FetchFcmTokenAction(private val viewModel: FirebaseViewModel) {
    suspend operator fun invoke() {
        val token = viewModel.userRepository.getToken()
        viewModel.errorState.value = token
        Timber.tag("FirebaseViewModel")
        Timber.v("FCM Token: $token")
    }
}
