package verification2

import app.dialogmodel.DialogContent

/** Posted on the EventBus to have the visible screen show [content] as a dialog. */
class DialogEvent(@JvmField val content: DialogContent)
