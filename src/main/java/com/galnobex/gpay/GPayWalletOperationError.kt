package com.galnobex.gpay

import android.os.Parcelable

/**
 * Failure caused by operation performed with Google Pay
 */
sealed interface GPayWalletOperationError : Parcelable
