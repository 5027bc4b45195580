/*
 * Keeps a throwable's stack trace and message as plain data that can cross a Parcel. writeToParcel
 * writes a size-prefixed list of serialized stack elements and then the message, and CREATOR reads
 * them in the same order. GPayErrorBase pins the stack trace to the list given at construction.
 */
package com.galnobex.gpay.errors

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GPayThrowableDetails(
    private val causeStackTrace: List<StackTraceElement>,
    private val detailMessage: String?,
) : GPayErrorBase(causeStackTrace), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GPayThrowableDetails> = object : Parcelable.Creator<GPayThrowableDetails> {

            override fun createFromParcel(parcel: Parcel): GPayThrowableDetails {

                // Reads the Int count first, then that many serialized elements; the layout must
                // stay in step with writeStackTraceElements.
                fun readStackTraceElements(): List<StackTraceElement> {
                    val length = parcel.readInt()
                    val stackTraceElements = mutableListOf<StackTraceElement>()

                    repeat(length) {
                        stackTraceElements += (parcel.readSerializable() as StackTraceElement)
                    }

                    return stackTraceElements
                }

                // The stack trace is read before the message because the arguments are evaluated
                // in the order they are written.
                return GPayThrowableDetails(
                    causeStackTrace = readStackTraceElements(),
                    detailMessage = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GPayThrowableDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override val message: String?
        get() = detailMessage

    /**
     * Shows the stored stack trace and message under its own name rather than the data class
     * default.
     */
    override fun toString(): String {
        return "SerializableException(causeStacktrace=" + causeStackTrace +
            ", message=" + detailMessage + ")"
    }

    /**
     * Writes the size, then each element as a Serializable, then the possibly null message, which
     * readString returns as null again.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        fun writeStackTraceElements(stackTraceElements: List<StackTraceElement>) {
            dest.writeInt(stackTraceElements.size)
            stackTraceElements.forEach(dest::writeSerializable)
        }

        writeStackTraceElements(causeStackTrace)
        dest.writeString(detailMessage)
    }
}
