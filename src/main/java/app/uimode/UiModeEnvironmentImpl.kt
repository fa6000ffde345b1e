package app.uimode

import app.datastore2.AppDatastore
import app.theme.ThemeSettings
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class UiModeEnvironmentImpl @Inject constructor(
    @param:Named("Dispatcher.IO") private val ioDispatcher: CoroutineDispatcher,
    private val settings: AppDatastore,
) : UiModeEnvironment {
    override fun dispatcher(): CoroutineDispatcher = ioDispatcher

    /**
     * Passes the datastore's flow straight through, so it emits whatever the store emits.
     */
    override fun uiModeFlow(): Flow<ThemeSettings> = settings.uiModeFlow

    override suspend fun saveUiMode(uiMode: ThemeSettings) = settings.setUiMode(uiMode)
}
