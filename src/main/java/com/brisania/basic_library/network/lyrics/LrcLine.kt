/*
 * Immutable pair of a lyric line's start time in milliseconds and its text.
 */
package com.brisania.basic_library.network.lyrics

data class LrcLine(
    val timeMs: Long,
    val text: String
)
