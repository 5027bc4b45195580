package com.galnobex.loyalty

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import app.loyalty.api.PrideRelApi
import app.priderel.actions.PrideRelRepository
import app.priderel.actions.ScanPromptPrefsImpl
import app.resources.ResourceProvider
import app.ui.injection.LoyaltyCardTemplatesResultHandler
import com.galnobex.R
import com.galnobex.app.db.room.PrideRelRoomDb
import com.galnobex.loyalty_cards.template.ui.PrideRelTemplateItem
import com.galnobex.loyalty_cards.template.ui.PrideRelTemplatesViewModel
import credit.state.GenericErrorValues
import com.galnobex.communication.network.error.CommonAPIError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import loyalty.cards.LoyaltyRepositoryHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** L1's template picker: the retailers' templates synced from the server fill the list, popular ones first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class L1TemplatesListTest {
    private val standIn = LoyaltyStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, PrideRelRoomDb::class.java).allowMainThreadQueries().build()
    private val repository = PrideRelRepository(standIn.create(PrideRelApi::class.java), db.prideRelDao(), ScanPromptPrefsImpl(context),
        u4.b_2(PreferenceDataStoreFactory.create { File(context.filesDir, "templates.preferences_pb") }, CoroutineScope(Dispatchers.IO)))
    private val strings = object : ResourceProvider {
        override fun getBoolean(resId: Int) = false
        override fun getDrawableId(resId: String) = 0
        override fun getQuantityString(resId: Int, quantity: Int, vararg arguments: Any?) = ""
        override fun getString(resId: Int) = context.getString(resId)
        override fun getString(resId: Int, vararg arguments: Any?) = context.getString(resId, *arguments)
        override fun getString(key: String): String? = key
        override fun getString(key: String, vararg arguments: Any?): String? = key
    }
    private val viewModel = PrideRelTemplatesViewModel(LoyaltyRepositoryHolder(repository), strings)

    @After
    fun stop() {
        db.close()
        standIn.stop()
    }

    /** Runs the main looper until the list has left its loading rows (the grouping runs on a background scheduler). */
    private fun awaitList(): List<PrideRelTemplateItem> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val items = viewModel.itemsView.value.orEmpty()
            if (items.none { it is PrideRelTemplateItem.Loading }) return items
            Thread.sleep(20)
        }
        throw AssertionError("the templates list stayed loading")
    }

    @Test
    fun syncedTemplatesFillTheListPopularFirstThenOtherWithTheCustomCardRow() {
        LoyaltyCardTemplatesResultHandler(viewModel).accept(repository.observeTemplates().blockingFirst())
        val items = awaitList()

        val popular = context.getString(R.string.most_popular)
        val other = context.getString(R.string.other)
        assertEquals(PrideRelTemplateItem.Header(popular), items[0])
        val templates = items.filterIsInstance<PrideRelTemplateItem.Template>()
        assertEquals(listOf("Corner Market", "Book Nook", "Fuel Stop"), templates.map { it.cardName })
        assertEquals(listOf(true, false, false), templates.map { it.isIssuable })
        assertEquals(PrideRelTemplateItem.Header(other), items[3])
        assertTrue(items[4] is PrideRelTemplateItem.Other)
        assertEquals(templates[2], items[5])
    }

    @Test
    fun aFailedSyncShowsTheErrorDialogAndKeepsTheLoadingRows() {
        LoyaltyCardTemplatesResultHandler(viewModel).accept(Either.Left(CommonAPIError.UnknownError("SERVER_DOWN")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.searchEventsView.value is GenericErrorValues)
        assertEquals(3, viewModel.itemsView.value!!.count { it is PrideRelTemplateItem.Loading })
    }
}
