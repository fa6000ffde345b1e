package app.home

/** The home tab keeps no state of its own: the songs come from LocalPlayerState. */
object HomeState
