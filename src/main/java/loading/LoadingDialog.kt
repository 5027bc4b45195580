package loading

import app.payment.DaldaLixView

/** Shows the screen's loading state through its own displayer, which hides it again on an error or with the view. */
object LoadingDialog {
    @JvmStatic
    fun show(view: DaldaLixView) = DaldaLixView.DaldaLixViewDefaults.showLoadingMessage(view)
}
