/*
 * Width and height pair; ORIGINAL uses Dimension.Original on both axes.
 */
package view.sizing

data class Size(val width: Dimension, val height: Dimension) {

    companion object {

        @JvmField
        val ORIGINAL = Size(Dimension.Original, Dimension.Original)
    }
}
