/*
 * Lazily creates the session stored on ActiveCardProcessor when none exists. It returns early if
 * ShieldedObjects ignores this task, and reports any throwable to it instead of letting it
 * propagate.
 */
package app.link

import app.crash.ShieldedObjects

class SessionInitTask: Runnable {

    companion object {
        @JvmField
        val instance = SessionInitTask()
    }

    override fun run() {
        if (ShieldedObjects.isIgnored(this)) {
            return
        }

        try {
            val tag = ActiveCardProcessor.tag

            if (ActiveCardProcessor.session == null) {
                ActiveCardProcessor.session = Session.create()
            }
        } catch (e: Throwable) {
            ShieldedObjects.reportCrash(this, e)
        }
    }
}
