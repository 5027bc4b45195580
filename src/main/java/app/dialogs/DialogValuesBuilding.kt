package app.dialogs

import dialogs.DialogValues

/** Dialog values set up on a fresh builder by [block]; fields it leaves unset keep their defaults. */
fun dialogValues(block: DialogValues.DialogValuesBuilder.() -> Unit): DialogValues =
    dialogs.dialogValues(block)
