package app.uimode

import app.theme.ThemeSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

interface UiModeEnvironment {
    /**
     * Dispatcher for the storage work. The implementation supplies the IO one.
     */
    fun dispatcher(): CoroutineDispatcher
    fun uiModeFlow(): Flow<ThemeSettings>
    suspend fun saveUiMode(uiMode: ThemeSettings)
}
