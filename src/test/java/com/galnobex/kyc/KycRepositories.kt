package com.galnobex.kyc

import android.app.Application
import app.di2.AppComponent
import app.kyc.KycRepositoryImpl
import com.galnobex.GalnoBex
import preferences.BasePreferences

/** The app graph's KYC repository (its KYC API and Room store), on this user's session. */
fun KycServer.repository(app: Application): KycRepositoryImpl {
    BasePreferences(app).putUserToken(token)
    return (GalnoBex.instance.component as AppComponent).kycRepository.get() as KycRepositoryImpl
}
