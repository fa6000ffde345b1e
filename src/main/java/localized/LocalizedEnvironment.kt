/*
 * Declares a dispatcher, a stream of the current language and a suspending setter for it.
 */
package localized

import app.language.Language
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

interface LocalizedEnvironment {

    val scope: CoroutineDispatcher
    val languages: Flow<Language>
    suspend fun setLanguage(language: Language)
}
