/*
 * Shows a platform toast.
 */
package util

import android.content.Context
import android.widget.Toast

/**
 * Pass duration first; makeText takes text before it.
 */
fun showToast(context: Context, duration: Int, text: String) {
    Toast.makeText(context, text, duration).show()
}
