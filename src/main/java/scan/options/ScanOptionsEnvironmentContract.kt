/*
 * Gives callers a dispatcher, plus a live state flow and a suspending setter for each of the two
 * scan options.
 */
package scan.options

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

interface ScanOptionsEnvironmentContract {

    val dispatcher: CoroutineDispatcher

    fun getFirstOptionFlow(): MutableStateFlow<Boolean>
    suspend fun setFirstOption(value: Boolean)

    fun getSecondOptionFlow(): MutableStateFlow<Boolean>
    suspend fun setSecondOption(value: Boolean)

}
