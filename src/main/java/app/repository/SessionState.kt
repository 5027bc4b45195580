/*
 * Clearable contract that adds a readiness check and a reset.
 */
package app.repository

import app.common2.Clearable

interface SessionState : Clearable {
    fun isReady(): Boolean
    fun reset()
}
