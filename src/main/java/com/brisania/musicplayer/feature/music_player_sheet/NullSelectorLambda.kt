/*
 * Selector that ignores its argument and returns null for every item.
 */
package com.brisania.musicplayer.feature.music_player_sheet

object NullSelectorLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
