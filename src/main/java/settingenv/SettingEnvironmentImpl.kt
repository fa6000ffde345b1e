/*
 * Forwards the skip interval to AppDatastore unchanged, reading its flow and calling its setter;
 * the dispatcher is the injected IO one.
 */
package settingenv

import app.datastore2.AppDatastore
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import options.SkipForwardBackward

class SettingEnvironmentImpl @Inject constructor(
    @param:Named("Dispatcher.IO") override val dispatcher: CoroutineDispatcher,
    private val settings: AppDatastore,
) : SettingEnvironment {
    /**
     * Declared as a getter, so each access re-reads the datastore property.
     */
    override val skipForwardBackward: Flow<SkipForwardBackward>
        get() = settings.skipForwardBackwardFlow

    override suspend fun setSkipForwardBackward(skip: SkipForwardBackward) =
        settings.setSkipForwardBackward(skip)
}
