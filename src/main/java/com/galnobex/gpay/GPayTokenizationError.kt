package com.galnobex.gpay

import android.os.Parcelable

/**
 * Failure caused by tokenization
 */
sealed interface GPayTokenizationError : Parcelable
