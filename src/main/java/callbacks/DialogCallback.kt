/*
 * Gives the dialog callback type a second name in this package; both names are one type.
 */
package callbacks

typealias DialogCallback = ui.dialog.callback.DialogCallback
