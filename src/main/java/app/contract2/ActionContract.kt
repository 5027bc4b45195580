package app.contract2

import app.payment.DaldaLixView
import crypto3.DigitDecryptor

/**
 * Contract pairing the action presenter and view; the view also extends DaldaLixView.
 */
interface ActionContract {

    interface Presenter : app.core.mvp.Presenter {
        fun showMessage(decryptor: DigitDecryptor, channelId: String)

        fun dismiss()
    }

    interface View : DaldaLixView {

        fun setTitle(title: String)

        fun setProgress(sec: Int)

        fun showText(image: String)

        fun showError(msg: String)

        fun onOpen()

        fun onClose()

        fun onClose2()

        fun onRetry()
    }

}
