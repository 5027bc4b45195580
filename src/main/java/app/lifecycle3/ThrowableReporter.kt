/*
 * Logs the argument as an error through the given Timber forest and returns Unit. A non-Throwable
 * argument makes the cast throw.
 */
package app.lifecycle3

import logging.Timber

class ThrowableReporter(forest: Timber.Forest) : (Any?) -> Any? {

    private val forest: Timber.Forest

    init {
        this.forest = forest
    }

    override fun invoke(arg: Any?): Any? {
        forest.e(arg as Throwable)
        return Unit
    }
}
