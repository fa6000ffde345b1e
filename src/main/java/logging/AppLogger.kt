/*
 * Routes logging to Timber: logger and LOGGER are two handles on one Logger object, whose methods
 * each make one Timber call, either setting the tag or logging at debug, info, warn or error
 * level.
 */
package logging

import timber.log.Timber

/**
 * The app's logger, a thin layer over Timber: a tag applies to the next call on the same thread.
 */
object AppLogger {
    @JvmField
    val logger: Logger = Logger

    @JvmField
    val LOGGER: Logger = Logger

    fun tag(tag: String): Logger = Logger.tag(tag)

    fun logFormatted(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun logException(t: Throwable, message: String) = Timber.e(t, message)

    object Logger {
        // Returns the same object so the tag can be chained into the log call, as in
        // tag("Player").log("started").
        fun tag(tag: String): Logger {
            Timber.tag(tag)
            return this
        }

        fun setTag(tag: String) {
            Timber.tag(tag)
        }

        fun withTag(tag: String): Logger = tag(tag)

        fun log(message: String) = Timber.d(message)

        fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

        fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

        fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

        fun error(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)
    }
}
