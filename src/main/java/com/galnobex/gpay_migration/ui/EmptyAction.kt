/*
 * Singleton action that does nothing when invoked, usable as a placeholder callback.
 */
package com.galnobex.gpay_migration.ui

object EmptyAction : () -> Unit {

    override fun invoke() {}
}
