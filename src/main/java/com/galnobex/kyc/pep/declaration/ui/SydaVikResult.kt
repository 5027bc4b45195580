package com.galnobex.kyc.pep.declaration.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A submitted PEP declaration: the chosen status and the accepted criminal liability; Parcelable for the fragment result. */
@Parcelize
data class SydaVikResult(val status: GalvaRel, val acceptedCriminalLiability: Boolean) : Parcelable
