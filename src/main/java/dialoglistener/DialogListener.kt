/*
 * Gives ui.dialog.callback.DialogCallback the name DialogListener in this package.
 */
package dialoglistener

typealias DialogListener = ui.dialog.callback.DialogCallback
