package com.galnobex.network

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import com.galnobex.GalnoBex
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.onboarding.view.OnboardingActivity
import com.galnobex.ui.splash.SplashActivity
import org.robolectric.Robolectric
import app.either2.Either
import appconfiguration2.SignInCountriesMapper
import appconfiguration2.SupportedCurrenciesMapper
import appconfiguration2.SupportedCurrencyCountriesMapper
import country.Country
import currency.Currency2
import errors.NetworkError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The splash loads the server configuration at start, and the app keeps it: currencies and countries come from it offline. */
@RunWith(RobolectricTestRunner::class)
class AppConfigurationTest {

    @Test
    @Config(application = StandInApp::class)
    fun configurationLoadedAtStartIsKeptAndGivesCurrenciesAndCountries() {
        val server = ApplicationProvider.getApplicationContext<StandInApp>().server
        // The launcher tap: the splash asks for the configuration and routes the new user on.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(OnboardingActivity::class.java.name, StartRun.nextStarted()?.component?.className)
        StartRun.idle(1_000)
        server.stop()

        // What the app's features read afterwards (the More menu, sign-up): the kept configuration, no server needed.
        val kept = (GalnoBex.instance.component as AppComponent).appConfigurationProvider.get().repository.getAppConfiguration(false).blockingFirst()
        val currencies = (SupportedCurrenciesMapper()(kept) as Either.Right).value
        assertEquals(listOf(Currency2.BGN, Currency2.EUR, Currency2.RON), currencies.map { it.code })
        val signIn = (SignInCountriesMapper()(kept) as Either.Right).value
        assertEquals(setOf(Country.BG, Country.GB, Country.EU), signIn.toSet())
        val withCurrency = (SupportedCurrencyCountriesMapper(Country.BG)(kept) as Either.Right).value
        assertEquals(Country.EU, withCurrency.first())
    }

    @Test
    @Config(application = StandInApp::class)
    fun refreshWithoutServerGivesNoNetworkErrorAndKeepsNothing() {
        // No splash has run: nothing is kept yet when the server goes.
        ApplicationProvider.getApplicationContext<StandInApp>().server.stop()
        val repository = (GalnoBex.instance.component as AppComponent).appConfigurationProvider.get().repository

        val failed = repository.getAppConfiguration(true).blockingFirst() as Either.Left
        assertTrue(failed.value is NetworkError.NoNetworkError)
        assertTrue(repository.getAppConfiguration(false).blockingFirst() is Either.Left)
    }
}
