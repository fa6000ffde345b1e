package uistate

/** FirebaseViewModel's ui state is the map of Remote Config values; it starts empty. */
object FirebaseUiState {
    /**
     * Starts empty until values arrive, so readers must cope with any key being absent.
     */
    val INITIAL: Map<String, String> = emptyMap()
}
