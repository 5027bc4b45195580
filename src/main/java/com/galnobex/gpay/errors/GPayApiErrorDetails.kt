/*
 * Turns a Play services ApiException into a Parcelable error that keeps its stack trace, message
 * and a copied status. The secondary constructor does the copy, writeToParcel writes stack trace,
 * message and then status, and CREATOR reads them back in that same order. Any change to one side
 * must be mirrored on the other.
 */
package com.galnobex.gpay.errors

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.api.ApiException
import kotlinx.parcelize.parcelableCreator

@SuppressLint("ParcelCreator")
data class GPayApiErrorDetails(
    private val causeStackTrace: List<StackTraceElement>,
    private val detailMessage: String?,
    val status: GPayApiExceptionStatus,
) : GPayErrorBase(causeStackTrace), Parcelable {
    /**
     * Snapshots the exception's stack trace, message and each Status field into plain values, so
     * the result no longer holds the ApiException itself.
     */
    constructor(e: ApiException) : this(
        causeStackTrace = e.stackTrace.toList(),
        detailMessage = e.message,
        status = with(e) {
            GPayApiExceptionStatus(
                connectionResult = status.connectionResult,
                isCanceled = status.isCanceled,
                isInterrupted = status.isInterrupted,
                isSuccess = status.isSuccess,
                statusCode = status.statusCode,
                statusMessage = status.statusMessage,
                resolution = status.resolution,
            )
        }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GPayApiErrorDetails> = object : Parcelable.Creator<GPayApiErrorDetails> {

            override fun createFromParcel(parcel: Parcel): GPayApiErrorDetails {

                // Reads a count and then exactly that many serialized elements, matching the
                // size-prefixed layout that writeStackTraceElements produces; a count of zero
                // yields an empty list.
                fun readStackTraceElements(): List<StackTraceElement> {
                    val length = parcel.readInt()
                    val stackTraceElements = mutableListOf<StackTraceElement>()

                    repeat(length) {
                        stackTraceElements += (parcel.readSerializable() as StackTraceElement)
                    }

                    return stackTraceElements
                }

                // The named arguments are evaluated in order, so the stack trace is read first,
                // then the message, then the status, matching the write order.
                return GPayApiErrorDetails(
                    causeStackTrace = readStackTraceElements(),
                    detailMessage = parcel.readString(),
                    status = parcelableCreator<GPayApiExceptionStatus>().createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<GPayApiErrorDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override val message: String?
        get() = detailMessage

    override fun toString(): String {
        return "ParcelableGPayApiException(causeStacktrace=" + causeStackTrace +
            ", message=" + detailMessage +
            ", status=" + status + ")"
    }

    /**
     * Each element is written as its own Serializable after an Int size prefix, which the reader
     * relies on to know how many to read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        fun writeStackTraceElements(stackTraceElements: List<StackTraceElement>) {
            dest.writeInt(stackTraceElements.size)
            stackTraceElements.forEach(dest::writeSerializable)
        }

        writeStackTraceElements(causeStackTrace)
        dest.writeString(detailMessage)

        // The status writes its own fields last, where CREATOR's parcelableCreator call reads
        // them.
        status.writeToParcel(dest, flags)
    }
}
