/*
 * UI languages, each with a locale code, an English name, a name in its own script and a flag
 * emoji.
 */
package app.language

/** UI languages; stored by ordinal, an unset key reads as ordinal 0. */
enum class Language(
    val code: String,
    val displayName: String,
    val nativeName: String,
    val flag: String
) {
    /**
     * Ordinal 0, so an unset key reads as English; reordering entries changes what stored choices
     * mean.
     */
    ENGLISH("en", "English", "English", "🇬🇧"),
    SPANISH("es", "Spanish", "Español", "🇪🇸"),
    PORTUGUESE("pt", "Portuguese", "Português", "🇧🇷"),
    FRENCH("fr", "French", "Français", "🇫🇷"),
    GERMAN("de", "German", "Deutsch", "🇩🇪"),
    ITALIAN("it", "Italian", "Italiano", "🇮🇹"),
    RUSSIAN("ru", "Russian", "Русский", "🇷🇺"),
    TURKISH("tr", "Turkish", "Türkçe", "🇹🇷"),
    HINDI("hi", "Hindi", "हिन्दी", "🇮🇳"),
    ARABIC("ar", "Arabic", "العربية", "🇸🇦")
}
