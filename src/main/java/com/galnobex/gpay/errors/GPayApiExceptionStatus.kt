/*
 * Copies the fields of a Play services Status into a value that Parcelize can write and read.
 * connectionResult, statusMessage and resolution stay nullable, as copied. It also implements
 * Serializable.
 */
package com.galnobex.gpay.errors

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.os.Parcelable
import com.google.android.gms.common.ConnectionResult
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * A [Parcelable] copy of a [com.google.android.gms.common.api.Status]
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class GPayApiExceptionStatus(
    val connectionResult: ConnectionResult?,
    val isCanceled: Boolean,
    val isInterrupted: Boolean,
    val isSuccess: Boolean,
    val statusCode: Int,
    val statusMessage: String?,
    val resolution: PendingIntent?,
) : Parcelable, Serializable {
    /**
     * Lists every field under a name of its own, so logs show the copied values rather than the
     * data class default.
     */
    override fun toString(): String {
        return "ParcelableGPayApiExceptionStatus(connectionResult=" + connectionResult +
            ", isCanceled=" + isCanceled +
            ", isInterrupted=" + isInterrupted +
            ", isSuccess=" + isSuccess +
            ", statusCode=" + statusCode +
            ", statusMessage=" + statusMessage +
            ", resolution=" + resolution + ")"
    }
}
