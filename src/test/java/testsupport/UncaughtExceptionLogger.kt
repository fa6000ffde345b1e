package testsupport

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's run listener (pom): before the first Application starts it gives the JVM the default
 * uncaught-exception handler Android's runtime has. Crashlytics chains to the handler it finds and
 * exits the JVM when there is none, so a stray background exception would end the test run.
 */
class UncaughtExceptionLogger : RunListener() {
    override fun testRunStarted(description: Description?) {
        // The handler prints and returns instead of exiting, so the JVM keeps running the tests.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Uncaught exception on thread ${thread.name}:")
            e.printStackTrace()
        }
    }
}
