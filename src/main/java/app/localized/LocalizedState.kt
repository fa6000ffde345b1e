/*
 * State holding the current language; it starts as English until an observed value replaces it.
 */
package app.localized

import app.language.Language

data class LocalizedState(val language: Language = Language.ENGLISH)
