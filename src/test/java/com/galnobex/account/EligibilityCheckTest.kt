package com.galnobex.account

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import app.network.adapter.FlowResultCallAdapterFactory
import app.network.adapter.UnitErrorFunction
import app.network.errors.NetworkErrorMapper
import app.resources.ResourceProvider
import app.security.eligibility.MDESEligibilityService
import com.galnobex.network.ServerUrls
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityResponse
import com.galnobex.security.device_eligibility.data.network.contract.DeviceNotEligibleReason
import device.nfc.NfcChecker
import eligibility.EligibilityApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer

/** A1: a tablet is told why it is not eligible, through the app's eligibility API (an eligible phone goes on in SignUpTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EligibilityCheckTest {
    private lateinit var server: StandInServer
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        server = StandInServer(0).start()
        ServerUrls.pointAt(server.baseUrl())
    }

    @After
    fun stop() = server.stop()

    private fun api(): EligibilityApi = Retrofit.Builder()
        .baseUrl(ServerUrls.paymentServer + "api/19/3/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(FlowResultCallAdapterFactory(NetworkErrorMapper(), UnitErrorFunction))
        .addCallAdapterFactory(dj0.RxCallAdapterFactory.create())
        .build()
        .create(EligibilityApi::class.java)

    /** The device's resources, with the form factor chosen by the test. */
    private class Resources(private val app: Application, private val tablet: Boolean) : ResourceProvider {
        override fun getBoolean(resId: Int): Boolean = if (resId == com.galnobex.R.bool.isTablet) tablet else app.resources.getBoolean(resId)
        override fun getDrawableId(resId: String): Int = app.resources.getIdentifier(resId, "drawable", app.packageName)
        override fun getQuantityString(resId: Int, quantity: Int, vararg arguments: Any?): String =
            app.resources.getQuantityString(resId, quantity, *arguments)
        override fun getString(resId: Int): String = app.getString(resId)
        override fun getString(resId: Int, vararg arguments: Any?): String = app.getString(resId, *arguments)
        override fun getString(key: String): String? = null
        override fun getString(key: String, vararg arguments: Any?): String? = null
    }

    private fun check(tablet: Boolean) = runBlocking {
        MDESEligibilityService(api(), Resources(app, tablet), object : NfcChecker { override fun isAvailable() = true }).evaluate()
    }

    @Test
    fun aTabletIsToldWhyItIsNotEligible() {
        val response = (check(tablet = true) as Either.Right<CheckEligibilityResponse>).value
        assertEquals(
            listOf(DeviceNotEligibleReason.Reason.DEVICE_TYPE_NOT_SUPPORTED),
            response.deviceNotEligibleReasons.orEmpty().map { it.reason },
        )
    }
}
