/*
 * Checks that parseLrc drops tag and untimed lines, trims text, sorts by time and reads only the
 * leading timestamp. For example, [01:02.50] gives 62,500 ms, and a later tag stays in the text.
 */
package com.brisania.basic_library.network.lyrics

import org.junit.Assert.assertEquals
import org.junit.Test

class LrcParserTest {

    @Test
    fun timedLinesAreParsedInTimeOrder() {
        val lrc = """
            [ti:Title]
            [00:05.123]Second
            untimed line
            [00:01.50]  First  
            [01:02.50]Third [01:10.00]rest
        """.trimIndent()

        assertEquals(
            listOf(
                LrcLine(1_500, "First"),
                LrcLine(5_123, "Second"),
                LrcLine(62_500, "Third [01:10.00]rest"),
            ),
            parseLrc(lrc),
        )
    }
}
