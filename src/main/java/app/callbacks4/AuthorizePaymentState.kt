package app.callbacks4

import androidx.lifecycle.LiveData

/** A payment authorization that is refreshed with its current config. */
interface AuthorizePaymentState {
    val config: LiveData<Any?>

    fun refresh(config: Any?)
}
