/*
 * Keeps the two scan options as in-memory state flows that mirror the app datastore, and writes
 * changes back to it. Construction launches ScanOptionsObserver on the injected IO dispatcher, and
 * the observer pushes stored values into both flows. setFirstOption and setSecondOption only edit
 * the datastore, so the flows change once the observer sees the new stored values. Both flows read
 * true until the first stored values arrive.
 */
package scan.options

import androidx.datastore.preferences.core.edit
import app.datastore2.AppDatastore
import app.datastore2.AppDatastore.DatastoreHolder.datastore
import datastore.SaveFirstOption
import datastore.SaveSecondOption
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ScanOptionsEnvironment @Inject constructor(

    @param:Named("Dispatcher.IO")
    private val dispatcherIO: CoroutineDispatcher,

    private val settings: AppDatastore

) : ScanOptionsEnvironmentContract {

    /**
     * Returned by both getFirstOptionFlow and getFirstOptionState, so callers and the observer's
     * collector share one instance.
     */
    private val stateFlowSkipSmallTracksChecked: MutableStateFlow<Boolean> =
        MutableStateFlow(true)

    private val stateFlowSkipShortTracksChecked: MutableStateFlow<Boolean> =
        MutableStateFlow(true)

    // Started after the state flows exist, since the observer writes into them
    init {

        CoroutineScope(dispatcherIO).launch {
            ScanOptionsObserver(environment = this@ScanOptionsEnvironment).observe()
        }
    }

    override val dispatcher: CoroutineDispatcher
        get() = dispatcherIO

    override fun getFirstOptionFlow(): MutableStateFlow<Boolean> {
        return stateFlowSkipSmallTracksChecked
    }

    /**
     * Applies SaveFirstOption as the edit transform. The flow returned by getFirstOptionFlow is
     * not touched here and changes only when the observer emits the stored value.
     */
    override suspend fun setFirstOption(value: Boolean) {
        settings.context.datastore.edit(
            transform = SaveFirstOption(value)
        )
    }

    override fun getSecondOptionFlow(): MutableStateFlow<Boolean> {
        return stateFlowSkipShortTracksChecked
    }

    override suspend fun setSecondOption(value: Boolean) {
        settings.context.datastore.edit(
            transform = SaveSecondOption(value)
        )
    }

    /**
     * Used by ScanOptionsCollector, which depends on this concrete class rather than the contract,
     * to emit observed values.
     */
    fun getFirstOptionState(): MutableStateFlow<Boolean> {
        return stateFlowSkipSmallTracksChecked
    }

    fun getSecondOptionState(): MutableStateFlow<Boolean> {
        return stateFlowSkipShortTracksChecked
    }

    fun getSettings(): AppDatastore {
        return settings
    }


}
