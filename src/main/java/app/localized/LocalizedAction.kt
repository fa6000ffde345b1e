/*
 * Action that asks for a language change and carries a callback to run after saving.
 */
package app.localized

import app.language.Language

sealed class LocalizedAction {
    data class SetLanguage(
        val lang: Language,
        val onSaved: () -> Unit
    ) : LocalizedAction()
}
