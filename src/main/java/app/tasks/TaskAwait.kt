package app.tasks

import U.k1_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import t4.j_2

// Suspends until the task completes; rethrows its failure or a cancellation, else returns its result.
suspend fun <T> j_2<T>.await(): T =
    if (n()) {
        // j() is checked before m(), so a non-null j() is thrown even when m() is also true.
        j()?.let { throw it } ?: run {
            if (m())
                throw CancellationException("Task $this was cancelled normally.")
            k() as T
        }
    } else {
        suspendCancellableCoroutine { cont ->
            b(DirectExecutor, k1_2(cont))
        }
    }
