package com.galnobex.transfers

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.branch.BranchApi
import app.payment.qrcode.MakeQrCodeViewModel
import app.reactive2.NullableWrapper
import com.galnobex.cards.right
import app.resources.ResourceProvider
import region.Country
import crash.AppLogger
import currency.Currency
import deeplink.GenerateBranchDeepLinkUseCase
import domain.profile.ProfileFlowProvider
import domain.profile.UserProfile
import domain.profile.UserProfileRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profileapi.UserProfileService
import java.math.BigDecimal

/** T7: my own QR code / payment link asking for an amount, made through the app's QR view model and Branch use case. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrPaymentRequestJobTest {
    private val standIn = TransfersStandIn()

    @After
    fun stop() = standIn.stop()

    /** The signed-in user's profile as the server gives it (the app's own repository also keeps a local copy). */
    private class ServerProfile(private val service: UserProfileService) : UserProfileRepository {
        override val currentUserId = ""
        override fun observeUserProfile(fromCache: Boolean, forceRefresh: Boolean) = dj0.Interop.flowable(
            service.getUserProfile().map { either ->
                either.map { NullableWrapper(UserProfile(it.userId, it.name, it.email, null, it.countryCode?.let(Country::valueOf), it.phoneNumber, null, it.verifiedPhoneNumber, null)) }
            }.toFlowable())
        override fun updateProfile(update: domain.profile.UserProfileUpdate, refresh: Boolean) = throw UnsupportedOperationException()
        override fun clear() = throw UnsupportedOperationException()
    }

    /** The app's own strings. */
    private class Strings(private val app: Application) : ResourceProvider {
        override fun getBoolean(resId: Int) = app.resources.getBoolean(resId)
        override fun getDrawableId(resId: String) = app.resources.getIdentifier(resId, "drawable", app.packageName)
        override fun getQuantityString(resId: Int, quantity: Int, vararg arguments: Any?): String = app.resources.getQuantityString(resId, quantity, *arguments)
        override fun getString(resId: Int): String = app.getString(resId)
        override fun getString(resId: Int, vararg arguments: Any?): String = app.getString(resId, *arguments)
        override fun getString(key: String): String? = null
        override fun getString(key: String, vararg arguments: Any?): String? = null
    }

    @Test
    fun aRequestForAnAmountBecomesALinkCarryingMyNumberAndTheAmount() {
        val me = standIn.activated()
        val branch = me.create(BranchApi::class.java)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = MakeQrCodeViewModel(Strings(app), GenerateBranchDeepLinkUseCase(branch),
            ProfileFlowProvider(ServerProfile(me.create(UserProfileService::class.java))), AppLogger())

        viewModel.generateQrCodeLink(BigDecimal("12.50"), Currency.EUR)
        // The profile and the link answers come back on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.branchLink.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val link = viewModel.branchLink.value
        assertNotNull(link)
        val data = branch.getDeepLink(link!!, "key_standin_branch").blockingGet().right().data!!
        assertEquals("12.50", data.amount)
        assertEquals(Currency.EUR, data.currency)
        assertEquals(me.phone, data.number)
        assertEquals("qr_payment", data.action)
    }
}
