@file:JvmName("ActivityUtils")

package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

// The Activity behind a (possibly wrapped) Context.
fun Context.findActivity(): Activity {
    var context = this
    // Unwraps one ContextWrapper layer at a time. A chain that ends without an Activity, such as
    // the application context, reaches the throw.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No Activity found for $this")
}
