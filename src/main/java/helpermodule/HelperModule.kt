package helpermodule

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Module of the singleton graph that provides the @Named("Dispatcher.IO") dispatcher. */
class HelperModule

/**
 * The module argument is unused; every call returns the shared Dispatchers.IO.
 */
fun provideIoDispatcher(module: HelperModule): CoroutineDispatcher = Dispatchers.IO
