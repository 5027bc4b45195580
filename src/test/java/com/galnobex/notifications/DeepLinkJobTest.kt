package com.galnobex.notifications

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.gpay.migration.EvmeNixHandler
import deeplink.DeepLinkAction
import deeplink.DeepLinkHandler
import deeplink.DeepLinkHandlerCallback
import deeplink.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * N2: an opening intent goes through the start-up link chain. The router step turns a trusted
 * link (the pay widget's gpay-migration start) into an action; every step then moves the chain on,
 * whether it handled the link or not. (GalnoBex cannot start yet, so the plain Application runs.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkJobTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private class Steps : DeepLinkHandlerCallback {
        var completed = 0
        override fun onComplete() {
            completed++
        }
    }

    @Test
    fun trustedStartLinkBecomesAnActionAndTheChainGoesOn() {
        val router = DeepLinkRouter(setOf(EvmeNixHandler()))
        router.context = context
        router.intent = Intent(Intent.ACTION_MAIN).putExtra("gpay-migration", "gpay-migration")
        val steps = Steps()
        router.handle(steps)

        val action = router.action as DeepLinkAction.Custom
        assertEquals("gpay-migration", action.data.getString("gpay-migration"))
        assertEquals(1, steps.completed)

        // A plain launcher start matches no trusted link: no action, and the chain still goes on.
        val plain = DeepLinkRouter(setOf(EvmeNixHandler()))
        plain.context = context
        plain.intent = Intent(Intent.ACTION_MAIN)
        plain.handle(steps)
        assertNull(plain.action)
        assertEquals(2, steps.completed)
    }

    @Test
    fun handledUnhandledAndProceedAllMoveTheChainOn() {
        val steps = Steps()
        val chain: List<DeepLinkHandler> = listOf(
            object : DeepLinkHandler { override fun handle(callback: DeepLinkHandlerCallback) = callback.onHandled() },
            object : DeepLinkHandler { override fun handle(callback: DeepLinkHandlerCallback) = callback.onUnhandled() },
            object : DeepLinkHandler { override fun handle(callback: DeepLinkHandlerCallback) = callback.proceed() },
        )
        chain.forEach { it.handle(steps) }
        assertEquals(3, steps.completed)
        assertTrue(chain.size == steps.completed)
    }
}
