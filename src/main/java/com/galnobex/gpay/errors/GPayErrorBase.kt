/*
 * Throwable base whose stack trace is fixed from a list given at construction; getStackTrace hands
 * back that same stored array.
 */
package com.galnobex.gpay.errors

import android.os.Parcelable

abstract class GPayErrorBase(
    causeStackTrace: List<StackTraceElement>,
) : Throwable(), Parcelable {
    private val stackTraceElements: Array<StackTraceElement> = causeStackTrace.toTypedArray()

    final override fun getStackTrace(): Array<StackTraceElement> {
        return stackTraceElements
    }

    // The stack trace stays the one given at construction.
    final override fun setStackTrace(stackTrace: Array<StackTraceElement>) {
    }
}
