/*
 * Passes each reported throwable to the injected a_2.a_3 logger's d method.
 */
package app.analytics3

import logging.a_2

class ErrorReporter(private val forest: a_2.a_3) : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        forest.d(value)
    }
}
