package image.transform

import android.graphics.Bitmap
import view.sizing.Size

/**
 * Modifies an input [bitmap] to fit the target [size].
 */
interface Transformation {

    /** Return a key that uniquely identifies this transformation. */
    fun key(): String

    /** Apply this transformation to the input [bitmap]. */
    fun transform(bitmap: Bitmap, size: Size): Bitmap
}
