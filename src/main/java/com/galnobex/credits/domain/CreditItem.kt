/*
 * Sealed Parcelable root of the credit variants, so each fits a Parcel.
 */
package com.galnobex.credits.domain

import android.os.Parcelable

sealed class CreditItem : Parcelable
