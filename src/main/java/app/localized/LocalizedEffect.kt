/*
 * Effect carrying a language to apply, sent for every language the observer receives.
 */
package app.localized

import app.language.Language

sealed class LocalizedEffect {
    data class ApplyLanguage(val language: Language) : LocalizedEffect()
}
