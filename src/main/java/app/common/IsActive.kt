package app.common

import androidx.lifecycle.Lifecycle

/** True while the host is at least started. */
fun isActive(state: Lifecycle.State): Boolean = state.isAtLeast(Lifecycle.State.STARTED)
