/*
 * The dialog callback type under the listener package's name, nothing added.
 */
package listener

typealias DialogClickListener = ui.dialog.callback.DialogCallback
