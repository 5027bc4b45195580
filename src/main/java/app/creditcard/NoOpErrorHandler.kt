/*
 * An error-dialog configuration that leaves the builder untouched.
 */
package app.creditcard

import com.galnobex.core.daldalix.ErrorDialogBuilder

internal val NoOpErrorHandler: ErrorDialogBuilder.() -> Unit = {}
