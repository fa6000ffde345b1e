/*
 * Parses LRC lyric text into LrcLine entries sorted by time, keeping input order for equal times;
 * Java sees parseLrc on class LyricsApiKt. Example: "[01:02.50] Hi" gives 60000 + 2000 + 500 =
 * 62500 ms.
 */
@file:JvmName("LyricsApiKt")

package com.brisania.basic_library.network.lyrics

import java.util.regex.Pattern

fun parseLrc(lrcContent: String): List<LrcLine> {
    val pattern = Pattern.compile("\\[(\\d{2}):(\\d{2})\\.(\\d{2,3})](.*)")
    return lrcContent
        .lineSequence()
        .mapNotNull { line ->
            val match = pattern.matcher(line)
            // find() accepts the tag anywhere in the line, lines without one are dropped, and
            // everything after the first tag becomes the text, later tags included.
            if (match.find()) {
                val min = match.group(1)?.toLongOrNull() ?: 0L
                val sec = match.group(2)?.toLongOrNull() ?: 0L

                val msRaw = match.group(3)?.toLongOrNull() ?: 0L
                // A two-digit fraction is in hundredths of a second
                val ms =
                    if (match.group(3)?.length == 2) msRaw * 10 else msRaw

                val text = match.group(4).orEmpty().trim()

                val timeMs = min * 60_000 + sec * 1_000 + ms
                LrcLine(timeMs, text)
            } else null
        }
        .sortedBy { it.timeMs }
        .toList()
}
