package com.galnobex.core

import android.app.Application
import app.dradebex.DradeBexViewModel
import app.dradebex.FeatureServiceCategory
import app.dradebex.FeatureServiceItem
import app.dradebex.ServiceSectionsMapper
import app.either2.Either
import app.image.ImageSource
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.services.domain.model.CryptoCurrenciesFeatureService
import com.galnobex.services.domain.model.ExternalFeatureService
import com.galnobex.services.domain.model.ServiceCategoryType
import com.galnobex.services.domain.model.VignettesFeatureService
import currency.Currency2
import failure.GenericError
import java.math.BigDecimal
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.billing2.ProtoSerializers
import app.mapping2.DradeBexRepository
import com.galnobex.cards.CardsStandIn
import com.galnobex.services.domain.model.VelreNixFeatureService
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The services hub lists each category's header before its tiles (placeholders until loaded), each tile with its live summary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ServicesHubListTest {
    /**
     * Used for the resource strings that the expected rows are built from.
     */
    private val application: Application = RuntimeEnvironment.getApplication()

    /** The services hub's view model as the app graph makes it for the Services tab. */
    private fun viewModel() = (ApplicationProvider.getApplicationContext<StandInApp>().component as AppComponent).dradeBexViewModel() as DradeBexViewModel

    @Test
    fun financeComesBeforeUtilitiesAndEveryTileCarriesItsSummary() {
        // The zero balance is written at scale 2, so the no-assets case must not depend on scale.
        val crypto = CryptoCurrenciesFeatureService(ServiceCategoryType.FINANCE, Money(BigDecimal("0.00"), Currency2.EUR))
        val partner = ExternalFeatureService(ServiceCategoryType.FINANCE, "https://partner.test", ImageSource.Empty,
            "Partner", "Partner info", "Open")
        // The 2 here is the count that the tile's plural info is formatted with below.
        val vignettes = VignettesFeatureService(ServiceCategoryType.UTILITIES, 2, 0)

        // UTILITIES is put into the map first, yet the rows expect FINANCE first, so the mapper
        // orders categories itself instead of following map order.
        val result = ServiceSectionsMapper(viewModel())(Either.Right(linkedMapOf(
            ServiceCategoryType.UTILITIES to listOf(vignettes),
            ServiceCategoryType.FINANCE to listOf(crypto, partner))))

        val items = (result as Either.Right).value
        // Two headers plus three tiles: finance header, crypto, partner, utilities header,
        // vignettes.
        assertEquals(5, items.size)
        assertEquals(FeatureServiceCategory(application.getString(R.string.finances_section_title)), items[0])
        // A zero crypto balance (whatever its scale) counts as no assets.
        val cryptoTile = items[1] as FeatureServiceItem
        // A built-in service's tile is tagged with its class.
        assertEquals(CryptoCurrenciesFeatureService::class, cryptoTile.tag)
        assertEquals(application.getString(R.string.service_crypto_title), cryptoTile.name)
        assertEquals(application.getString(R.string.service_crypto_info_no_assets), cryptoTile.info)
        assertEquals(application.getString(R.string.service_crypto_button_no_assets), cryptoTile.action)
        // A partner service shows its own name, info and action, keyed by its name.
        assertEquals(FeatureServiceItem("Partner", partner, ImageSource.Empty, "Partner", "Partner info", "Open"), items[2])
        assertEquals(FeatureServiceCategory(application.getString(R.string.utilities_section_title)), items[3])
        val vignettesTile = items[4] as FeatureServiceItem
        assertEquals(ImageSource.DrawableRes(R.drawable.ic_service_vignettes), vignettesTile.icon)
        // getQuantityString with quantity 2 picks the plural form, and the second 2 fills in the
        // count.
        assertEquals(application.resources.getQuantityString(R.plurals.active_vignettes_count_quantitative, 2, 2), vignettesTile.info)
        assertEquals(application.getString(R.string.buy_again), vignettesTile.action)
    }

    @Test
    fun aFailedLoadPassesThroughAndAnEmptyCategoryKeepsItsHeader() {
        val mapper = ServiceSectionsMapper(viewModel())
        val failure = Either.Left(GenericError(RuntimeException("down")))
        // assertSame requires the very same Left object back, not a new one wrapping the same
        // error.
        assertSame(failure, mapper(failure))

        // An empty service list still yields its header alone, with no tiles.
        val result = mapper(Either.Right(mapOf(ServiceCategoryType.UTILITIES to emptyList())))
        assertEquals(listOf(FeatureServiceCategory(application.getString(R.string.utilities_section_title))), (result as Either.Right).value)
    }

    @Test
    fun tappingATileOpensItsScreenAndThePartnerTileOpensItsUrl() {
        val hub = viewModel()
        hub.onFeatureServiceClick(ExternalFeatureService(ServiceCategoryType.FINANCE, "https://partner.test", ImageSource.Empty,
            "Partner", "Partner info", "Open"))
        // The partner tile's click publishes its URL for the screen to open.
        assertEquals("https://partner.test", hub.openUrl.value)

        hub.onFeatureServiceClick(VignettesFeatureService(ServiceCategoryType.UTILITIES, 2, 0))
        // Unit is the payload of this navigation event; only its presence matters.
        assertEquals(Unit, hub.openVignettes.value)
        // The crypto tile shows its info first; the currencies open only after it is accepted.
        hub.onFeatureServiceClick(CryptoCurrenciesFeatureService(ServiceCategoryType.FINANCE, Money(BigDecimal("1.00"), Currency2.EUR)))
        assertEquals(Unit, hub.showCryptoInfo.value)
        assertEquals(null, hub.openCryptoCurrencies.value)
    }

    @Test
    fun theLoadedSummaryIsKeptInTheServicesStoreAndTheTilesShowItFromThere() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val standIn = CardsStandIn(app.server)
        try {
            preferences.BasePreferences(app).putUserToken(standIn.signUp().token)
            val graph = app.component as AppComponent
            val hub = graph.dradeBexViewModel() as DradeBexViewModel
            // Placeholder tiles until the services have loaded.
            assertEquals(5, hub.items.value!!.size)
            hub.loadServices()
            val end = System.currentTimeMillis() + 20_000
            // Loading is asynchronous; the VelreNix tile is the one waited for, polling every 100
            // ms for up to 20 seconds.
            while (hub.items.value.orEmpty().none { (it as? FeatureServiceItem)?.tag == VelreNixFeatureService::class } && System.currentTimeMillis() < end)
                StartRun.idle(100)
            // Only the header names are compared, so this check does not depend on which tiles the
            // server returns.
            assertEquals(listOf(application.getString(R.string.finances_section_title), application.getString(R.string.utilities_section_title)),
                hub.items.value!!.filterIsInstance<FeatureServiceCategory>().map { it.name })

            // The summary the services call wrote to the store reads back the same (utility bills, vignettes, crypto, credits).
            val repository = graph.dradeBexRepositoryProvider.get() as DradeBexRepository
            // A second remote load, which must match what the first load wrote to the store.
            val written = (repository.loadRemoteServices().blockingGet() as Either.Right).value
            // blockingFirst takes the store's first emission, that is, its current content.
            val stored = (repository.fetchLocalServices().blockingFirst() as Either.Right).value
            assertEquals(written, stored)
            // A fresh read of the store's file (as the next start reads it) gives the same summary.
            val file = java.io.File(app.filesDir, "datastore/services_summary.pb")
            // The file is read with the app's serializer inside runBlocking, because readFrom
            // suspends, and is then mapped back by the repository, so persistence is checked apart
            // from any in-memory copy.
            assertEquals(written, repository.toDradeBex(kotlinx.coroutines.runBlocking { file.inputStream().use { ProtoSerializers.instance.readFrom(it) } }))
            assertEquals(VelreNixFeatureService(ServiceCategoryType.UTILITIES, false, 0, null), stored.velreNix)
            assertEquals(VignettesFeatureService(ServiceCategoryType.UTILITIES, 0, 0), stored.vignettes)
            // For credits only the category is compared.
            assertEquals(ServiceCategoryType.FINANCE, stored.credits!!.categoryType)
        } finally {
            standIn.stop()
        }
    }
}
