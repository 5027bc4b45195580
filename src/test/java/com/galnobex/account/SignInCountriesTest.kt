/*
 * Checks SignInCountriesMapper against the configuration an AccountServer serves: the first test
 * parses the server's "configuration" answer with the app's Gson, maps it, and checks the
 * countries and their order by display name, while the second checks that a failed configuration
 * comes back unchanged. Each test instance owns its own server, which is stopped after the test.
 */
package com.galnobex.account

import android.app.Application
import app.either2.Either
import appconfiguration2.SignInCountriesMapper
import com.galnobex.app_configuration.data.network.contract.AppConfiguration
import country.Country
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The countries a phone number can be signed in or changed to, from the server's configuration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInCountriesTest {
    private val server = AccountServer()

    @After
    fun stop() = server.stop()

    @Test
    fun theConfiguredCountriesAreOfferedByName() {
        val configuration = network.networkGson().fromJson(server.call("configuration"), AppConfiguration::class.java)
        // The cast throws if the mapper answered with a Left, which fails the test before any
        // assertion.
        val countries = (SignInCountriesMapper()(Either.Right(configuration)) as Either.Right<List<Country>>).value
        // Compared as sets, so order and duplicates are left to the next checks.
        assertEquals(configuration.signInCountryCodes.toSet(), countries.toSet())
        // Each name is used as a region code, so "BG" shows as "Bulgaria" under an English default
        // locale.
        val names = countries.map { Locale("", it.name).displayCountry }
        assertEquals(names.sorted(), names)
        // Without this, an empty configuration would pass both checks above.
        assertTrue(countries.isNotEmpty())
    }

    @Test
    fun aFailedConfigurationIsPassedOn() {
        val failure = Either.Left(IllegalStateException("offline"))
        // Exceptions compare by identity, so this holds only if the very failure instance comes
        // back.
        assertEquals(failure, SignInCountriesMapper()(failure))
    }
}
