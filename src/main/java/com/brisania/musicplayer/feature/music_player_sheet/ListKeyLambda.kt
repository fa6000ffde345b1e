/*
 * Maps an index to NullSelectorLambda's result for that item, which is always null.
 */
package com.brisania.musicplayer.feature.music_player_sheet

class ListKeyLambda(
    private val nullSelector: NullSelectorLambda,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = nullSelector(items[index])
}
