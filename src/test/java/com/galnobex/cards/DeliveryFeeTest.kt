package com.galnobex.cards

import android.app.Application
import app.either2.Either
import country.Country
import deliveryaddress.ui.FeeResultMapper
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The delivery address screen passes on a failed fee quote as it came. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryFeeTest {
    @Test
    fun aFailedQuoteIsPassedOnUnchanged() {
        val failure = Either.Left(IllegalStateException("no fee"))
        assertSame(failure, FeeResultMapper(Country.BG).invoke(failure))
    }
}
