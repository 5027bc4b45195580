package setpincontract

import app.core.mvp.Presenter

/** The set-PIN step's presenter: a PIN is entered, then confirmed. */
interface PinPresenter : Presenter {
    /** True while the entered PIN waits for its confirmation. */
    fun isReady(): Boolean

    /** Drops the first entry and starts over. */
    fun reset()

    /** The four digits the PIN pad collected. */
    fun writeBytes(pin: ByteArray)

    /** A digit was pressed: a shown error gives way to the normal prompt. */
    fun flush()
}
