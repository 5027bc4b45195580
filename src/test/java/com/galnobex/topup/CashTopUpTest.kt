package com.galnobex.topup

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.topup.brivatec.BrivatecRepositoryHolder
import app.topup.brivatec.BrivatecRepositoryWrapper
import app.topup.brivatec.BrivatecTutorialPagesMapper
import app.topup.brivatec2.PublicTokenResultHandler
import app.topup.brivatec2.ThrowableToResultMapper
import app.topup.brivatec2.TopUpBrivatecTutorialViewModel
import app.topup.brivatec2.TopUpBrivatecViewModel
import brivatec.BrivatecApi
import brivatec.BrivatecRepository
import com.galnobex.cards.CardsStandIn
import com.galnobex.cards.right
import app.network.adapter.CallResultAdapterFactory
import app.network.adapter.UnitErrorFunction
import app.network.errors.NetworkErrorMapper
import app.resources.ResourceProvider
import com.galnobex.ui.payment.top_up.brivatec.ui.TopUpBrivatecTutorialPageItem
import credit.state.GenericErrorValues
import oj0.f0_2
import oj0.h0_2
import oj0.n0_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.math.BigDecimal

/** U6: top up with cash under a personal reference code, through the cash top-up screen's view models and repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashTopUpTest {
    private val standIn = CardsStandIn()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = standIn.stop()

    private fun screen(api: BrivatecApi) =
        TopUpBrivatecViewModel(Resources(app), BrivatecRepositoryHolder(BrivatecRepository(api)))

    /** Subscribes as TopUpBrivatecFragment does: stream errors become a Left, the result goes to PublicTokenResultHandler. */
    private fun open(viewModel: TopUpBrivatecViewModel) {
        viewModel.disposeInOnCleared(
            n0_2(viewModel.repository.paymentProfile(), ThrowableToResultMapper)
                .B(PublicTokenResultHandler(viewModel), f0_2.INSTANCE)
        )
        val until = System.currentTimeMillis() + 10_000
        while (viewModel.publicToken.value == null && viewModel.dialogState.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The app's own strings, as the screens read them. */
    private class Resources(private val app: Application) : ResourceProvider {
        override fun getBoolean(resId: Int) = app.resources.getBoolean(resId)
        override fun getDrawableId(resId: String) = app.resources.getIdentifier(resId, "drawable", app.packageName)
        override fun getQuantityString(resId: Int, quantity: Int, vararg arguments: Any?) = app.resources.getQuantityString(resId, quantity, *arguments)
        override fun getString(resId: Int) = app.getString(resId)
        override fun getString(resId: Int, vararg arguments: Any?) = app.getString(resId, *arguments)
        override fun getString(key: String): String? = null
        override fun getString(key: String, vararg arguments: Any?): String? = null
    }

    @Test
    fun theReferenceCodeShownIsTheOneWhoseCashReachesTheWallet() {
        val account = standIn.signUp()
        val viewModel = screen(account.create(BrivatecApi::class.java))
        open(viewModel)
        val code = viewModel.publicToken.value!!
        assertTrue(code, code.matches(Regex("\\d{10}")))

        // The code is personal: opening the screen again shows the same one.
        val again = screen(account.create(BrivatecApi::class.java))
        open(again)
        assertEquals(code, again.publicToken.value)

        // Cash paid in at a partner counter under that code credits this wallet.
        val before = account.balance()
        account.call("POST", "standin/brivatec/cash-in", """{"referenceCode":"$code","amount":{"value":25,"currency":"EUR"}}""")
        assertEquals(0, before.add(BigDecimal("25")).compareTo(account.balance()))
    }

    @Test
    fun theTutorialShowsThePagesInOrderAndItsButtonsWalkToTheEnd() {
        val account = standIn.signUp()
        val viewModel = TopUpBrivatecTutorialViewModel(Resources(app),
            BrivatecRepositoryWrapper(BrivatecRepository(account.create(BrivatecApi::class.java))))

        // As BrivatecTutorialFragment loads them: mapped to page items, errors turned into a Left.
        @Suppress("UNCHECKED_CAST")
        val pages = n0_2(h0_2(viewModel.repository.pages(), BrivatecTutorialPagesMapper()), ThrowableToResultMapper)
            .blockingFirst().right() as List<TopUpBrivatecTutorialPageItem>
        assertEquals(3, pages.size)
        assertEquals(listOf(false, false, true), pages.map { it.isLast })
        viewModel.pageIndex = pages.size

        fun press(position: Int) = viewModel.onResult("result-key", Bundle().apply { putInt("result-key-position", position) })
        press(0)
        assertEquals(1, viewModel.currentPage.value)
        press(1)
        assertEquals(2, viewModel.currentPage.value)
        assertNull(viewModel.closeEvent.value)
        press(2)
        assertEquals(Unit, viewModel.closeEvent.value)
    }

    @Test
    fun withoutASessionNoCodeIsShownAndAnErrorDialogStaysOpen() {
        val api = Retrofit.Builder().baseUrl(com.galnobex.network.ServerUrls.walletApi)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(network.networkGson()))
            .addCallAdapterFactory(CallResultAdapterFactory(NetworkErrorMapper(), UnitErrorFunction))
            .addCallAdapterFactory(dj0.RxCallAdapterFactory.create())
            .build().create(BrivatecApi::class.java)
        val viewModel = screen(api)
        open(viewModel)
        assertNull(viewModel.publicToken.value)
        assertFalse((viewModel.dialogState.value as GenericErrorValues).autoDismiss)
    }

    @Test
    fun cashUnderAnUnknownCodeCreditsNobody() {
        val account = standIn.signUp()
        val failure = runCatching {
            account.call("POST", "standin/brivatec/cash-in", """{"referenceCode":"0000000000","amount":{"value":25,"currency":"EUR"}}""")
        }.exceptionOrNull()
        assertTrue(failure?.message.orEmpty(), failure?.message.orEmpty().contains("400"))
        assertEquals(0, BigDecimal.ZERO.compareTo(account.balance()))
    }
}
