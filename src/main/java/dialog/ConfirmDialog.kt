/*
 * Lets this package use PhyreConfirmDialog under the name ConfirmDialog.
 */
package dialog

typealias ConfirmDialog = dialogs2.PhyreConfirmDialog
