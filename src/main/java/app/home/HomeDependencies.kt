package app.home

import app.repository.AlbumRepository
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

/** Environment of HomeViewModel: the IO dispatcher and the library repository. */
class HomeDependencies @Inject constructor(
    @Named("Dispatcher.IO") val dispatcher: CoroutineDispatcher,
    val repository: AlbumRepository,
)
