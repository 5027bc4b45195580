package com.galnobex.network

import app.configuration.ConfigurationService
import app.either2.Either
import app.network.adapter.FlowResultCallAdapterFactory
import app.network.adapter.UnitErrorFunction
import app.network.errors.NetworkErrorMapper
import appconfiguration2.AppConfigurationRepositoryImpl
import appconfiguration2.GetAppConfigurationUseCase
import appconfiguration2.SignInCountriesMapper
import appconfiguration2.SupportedCurrenciesMapper
import appconfiguration2.SupportedCurrencyCountriesMapper
import com.galnobex.app_configuration.data.network.contract.AppConfiguration
import country.Country
import currency.Currency2
import errors.NetworkError
import network.networkGson
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer
import tls.TlsConfigurator

/** G1: the server configuration is loaded from the server, kept, and gives currencies and countries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppConfigurationJobTest {
    private lateinit var server: StandInServer
    private lateinit var useCase: GetAppConfigurationUseCase

    @Before
    fun setUp() {
        server = StandInServer(0).start()
        ServerUrls.pointAt(server.baseUrl())
        val service = Retrofit.Builder().baseUrl(ServerUrls.walletApi)
            .client(TlsConfigurator.configure(OkHttpClient.Builder()).build())
            .addConverterFactory(GsonConverterFactory.create(networkGson()))
            .addCallAdapterFactory(FlowResultCallAdapterFactory(NetworkErrorMapper(), UnitErrorFunction))
            .addCallAdapterFactory(dj0.RxCallAdapterFactory.create())
            .build().create(ConfigurationService::class.java)
        useCase = GetAppConfigurationUseCase(AppConfigurationRepositoryImpl(service))
    }

    @After
    fun tearDown() = server.stop()

    private fun load(refresh: Boolean) = useCase.repository.getAppConfiguration(refresh).blockingFirst()

    @Test
    fun configurationLoadedKeptAndGivesCurrenciesAndCountries() {
        val loaded = load(true)
        server.stop()
        val kept = load(false)

        assertEquals(loaded, kept)
        val currencies = (SupportedCurrenciesMapper()(kept) as Either.Right).value
        assertEquals(listOf(Currency2.BGN, Currency2.EUR, Currency2.RON), currencies.map { it.code })
        val signIn = (SignInCountriesMapper()(kept) as Either.Right).value
        assertEquals(setOf(Country.BG, Country.GB, Country.EU), signIn.toSet())
        val withCurrency = (SupportedCurrencyCountriesMapper(Country.BG)(kept) as Either.Right).value
        assertEquals(Country.EU, withCurrency.first())
    }

    @Test
    fun refreshWithoutServerGivesNoNetworkErrorAndKeepsNothing() {
        server.stop()

        val failed = load(true) as Either.Left
        assertTrue(failed.value is NetworkError.NoNetworkError)
        assertTrue(load(false) is Either.Left)
    }
}
