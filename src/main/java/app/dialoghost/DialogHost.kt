package app.dialoghost

/** A screen that shows the dialogs posted to it as DialogEvents. */
interface DialogHost
