/*
 * Works like ThrowableReporter but is typed to return Unit: it casts the argument to Throwable and
 * logs it through the forest.
 */
package app.lifecycle3

import logging.Timber

class ThrowableReporterRef(forest: Timber.Forest) : (Any?) -> Unit {

    private val forest: Timber.Forest

    init {
        this.forest = forest
    }

    override fun invoke(arg: Any?) {
        forest.e(arg as Throwable)
    }
}
