/*
 * Three parcelable singleton outcomes that the callbacks post; being parcelable, each fits in a
 * Bundle.
 */
package com.galnobex.payment.auth_3d.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Pending3dAuthResult: Parcelable {

    @Parcelize
    object Accepted : Pending3dAuthResult()

    @Parcelize
    object Rejected : Pending3dAuthResult()

    @Parcelize
    object Failed : Pending3dAuthResult()
}
