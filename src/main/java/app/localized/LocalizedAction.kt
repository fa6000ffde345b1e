package app.localized

import app.compose.ActivityRecreator
import app.language.Language

sealed class LocalizedAction {
    /**
     * onSaved is called only after setLanguage has returned.
     */
    data class SetLanguage(
        val lang: Language,
        val onSaved: ActivityRecreator
    ) : LocalizedAction()
}
