/*
 * Singleton action that does nothing when invoked, usable as a placeholder callback.
 */
package com.galnobex.gpay_migration.ui

object NoOpAction : () -> Unit {

    override fun invoke() {}
}
