/*
 * Reads the current language from the app datastore. On a change, it writes the new language to
 * the datastore, then to a private preferences cache, then to analytics, in that order.
 */
package localized

import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import app.analytics.AnalyticsHolder
import app.datastore2.AppDatastore
import app.language.Language
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class LocalizedEnvironmentImpl @Inject constructor(
    @Named("Dispatcher.IO") private val ioDispatcher: CoroutineDispatcher,
    @ApplicationContext private val context: Context,
    private val settings: AppDatastore,
) : LocalizedEnvironment {

    override val scope: CoroutineDispatcher
        get() = ioDispatcher
    override val languages: Flow<Language>
        get() = settings.languageFlow

    override suspend fun setLanguage(language: Language) {
        settings.setLanguage(language)

        // The code is also kept under language_code in a SharedPreferences file named
        // language_cache; edit applies the change when the block ends.
        context.getSharedPreferences(
            "language_cache", Context.MODE_PRIVATE
        ).edit {
            putString("language_code", language.code)
        }

        // Both the event and the user property use the language code; only the event also carries
        // the name.
        with(AnalyticsHolder) {
            val event = Bundle().apply {
                putString("language_code", language.code)
                putString("language_name", language.name)
            }
            logEvent(event, "language_change")
            analytics.setUserProperty("app_language", language.code)
        }
    }
}
