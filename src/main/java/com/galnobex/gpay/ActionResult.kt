/*
 * Parcelable result of an action, which is a success value, an error value or cancellation.
 * Nothing fills the unused type slots, so each case fits any ActionResult.
 */
package com.galnobex.gpay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ActionResult<out SuccessT : Parcelable, out ErrorT : Parcelable> : Parcelable {

    @Parcelize
    data class Success<out SuccessT : Parcelable>(val value: SuccessT) : ActionResult<SuccessT, Nothing>() {
        /**
         * A Parcelable with no data, usable as SuccessT when a success carries nothing.
         */
        @Parcelize
        object Default : Parcelable
    }

    @Parcelize
    data class Error<out ErrorT : Parcelable>(val value: ErrorT) : ActionResult<Nothing, ErrorT>()

    @Parcelize
    object Canceled : ActionResult<Nothing, Nothing>()
}
