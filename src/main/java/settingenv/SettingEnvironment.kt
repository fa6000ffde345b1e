/*
 * Contract for reading and setting the seek skip interval, with a dispatcher for that work.
 */
package settingenv

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import options.SkipForwardBackward

interface SettingEnvironment {
    val dispatcher: CoroutineDispatcher
    val skipForwardBackward: Flow<SkipForwardBackward>
    suspend fun setSkipForwardBackward(skip: SkipForwardBackward)
}
