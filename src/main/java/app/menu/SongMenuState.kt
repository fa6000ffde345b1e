package app.menu

import app.model.MediaItem

/** The song a song menu acts on. */
class SongMenuState(val song: MediaItem)
