/*
 * Start hook plus a resume attempt that reports success as a Boolean.
 */
package app.suspend

interface Resumable<R> {
    fun onStart(continuation: Unit)
    fun tryResume(marker: Any?, result: Any?): Boolean
}
