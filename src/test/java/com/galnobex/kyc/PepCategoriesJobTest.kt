package com.galnobex.kyc

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.pep.PepApi
import com.galnobex.kyc.pep.categories.ui.MitaVioListViewModel
import com.galnobex.kyc.pep.categories.ui.MitaVioType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecase.GetPEPCategoriesUseCase

/** K5: the PEP category list a user picks from, for a PEP and for a PEP's relative. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PepCategoriesJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: KycServer

    @Before
    fun setUp() { server = KycServer() }

    @After
    fun tearDown() { runCatching { server.stop() } }

    private fun load(type: MitaVioType): MitaVioListViewModel {
        val viewModel = MitaVioListViewModel(resourceManager(app), GetPEPCategoriesUseCase(server.service(PepApi::class.java)))
        viewModel.initUseCase(type)
        // The list is fetched on the io scheduler and set on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.categories.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel
    }

    @Test
    fun eachTypeShowsItsOwnCategoryList() {
        val pep = load(MitaVioType.PEP)
        assertEquals(app.getString(com.galnobex.R.string.politically_exposed_person_categories), pep.title.value)
        assertTrue(pep.categories.value!!.containsAll(listOf("HEAD_OF_STATE", "MINISTER")))

        val relative = load(MitaVioType.PEP_RELATIVE)
        assertEquals(app.getString(com.galnobex.R.string.close_to_politically_exposed_person), relative.title.value)
        assertTrue(relative.categories.value!!.contains("SPOUSE"))
        assertTrue(relative.categories.value!!.none { it == "MINISTER" })
    }
}
