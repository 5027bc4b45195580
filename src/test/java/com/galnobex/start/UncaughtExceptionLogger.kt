package com.galnobex.start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM a default handler for exceptions uncaught on background threads, which prints
 * them as the JVM does. Mixpanel's crash handler, once the app creates its client, hands such an
 * exception to the handler it found and, finding none, ends the process (exit code 10): with this
 * one there, a stray background failure stays in its test instead of ending the whole run.
 */
class UncaughtExceptionLogger : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
        }
    }
}
