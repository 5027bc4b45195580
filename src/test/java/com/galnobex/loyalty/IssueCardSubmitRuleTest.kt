package com.galnobex.loyalty

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import analytics3.AnalyticsEvent
import app.loyalty.api.PrideRelApi
import app.priderel.actions.PrideRelRepository
import app.priderel.actions.ScanPromptPrefsImpl
import app.resources.ResourceProvider
import app.telemetry.LogSink
import com.galnobex.app.db.room.PrideRelRoomDb
import com.galnobex.loyalty_cards.issue_card.ui.IssueCardUiState
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem
import com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import usecase.GetLoyaltyCardIssuingFieldsUseCase
import usecase.IssueLoyaltyCardUseCase
import java.io.File

/** The issue-card screen's view model: the form it sends and the rule that enables its submit button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IssueCardSubmitRuleTest {
    private val standIn = LoyaltyStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, PrideRelRoomDb::class.java).allowMainThreadQueries().build()
    private val repository = PrideRelRepository(standIn.create(PrideRelApi::class.java), db.prideRelDao(), ScanPromptPrefsImpl(context),
        u4.b_2(PreferenceDataStoreFactory.create { File(context.filesDir, "issue.preferences_pb") }, CoroutineScope(Dispatchers.IO)))
    private val strings = object : ResourceProvider {
        override fun getBoolean(resId: Int) = false
        override fun getDrawableId(resId: String) = 0
        override fun getQuantityString(resId: Int, quantity: Int, vararg arguments: Any?) = ""
        override fun getString(resId: Int) = context.getString(resId)
        override fun getString(resId: Int, vararg arguments: Any?) = context.getString(resId, *arguments)
        override fun getString(key: String): String? = key
        override fun getString(key: String, vararg arguments: Any?): String? = key
    }
    private val sink = object : LogSink<AnalyticsEvent, androidx.datastore.preferences.protobuf.n_2> {
        override fun writeLog(log: AnalyticsEvent) {}
        override fun writeIdentity(identity: androidx.datastore.preferences.protobuf.n_2) {}
        override fun reset() {}
        override fun flush() {}
    }
    private val viewModel = LoyaltyCardIssueViewModel(GetLoyaltyCardIssuingFieldsUseCase(repository),
        IssueLoyaltyCardUseCase(repository), strings, sink, null)

    @After
    fun stop() {
        db.close()
        standIn.stop()
    }

    private fun content(name: String, nameError: String?, terms: Boolean) = IssueCardUiState.Content(IssueLoyaltyCardScreenData(
        listOf(FormItem.FormField.PlainField("name", "Name", name, nameError),
            FormItem.FormField.EmailField("email", "Email", "", null)),
        listOf(FormItem.Consent("terms", AnnotatedString("Terms"), null, terms))))

    @Test
    fun submitNeedsEveryRequiredFieldFilledWithoutErrorAndEveryRequiredConsentChecked() {
        viewModel.selectedFieldIds += listOf("name", "terms")
        viewModel.updateCanSubmit(content("Ana Petrova", null, true))
        assertTrue(viewModel.canSubmit.value)
        viewModel.updateCanSubmit(content("", null, true))
        assertFalse(viewModel.canSubmit.value)
        viewModel.updateCanSubmit(content("Ana", "Enter first and last name", true))
        assertFalse(viewModel.canSubmit.value)
        viewModel.updateCanSubmit(content("Ana Petrova", null, false))
        assertFalse(viewModel.canSubmit.value)
        viewModel.updateCanSubmit(IssueCardUiState.Initial)
        assertFalse(viewModel.canSubmit.value)
    }
}
