/*
 * Display data for one prompt; by default it is dismissible, not clickable, has no button text or
 * payload, and is dismissed on action.
 */
package app.prompt

data class PromptValues(
    val id: String,
    val title: String,
    val message: String,
    val iconRes: Int,
    val dismissBtnVisible: Boolean = true,
    val btnText: String? = null,
    val priority: PromptPriority,
    val isPromptClickable: Boolean = false,
    val payload: Any? = null,
    val dismissOnAction: Boolean = true
)
