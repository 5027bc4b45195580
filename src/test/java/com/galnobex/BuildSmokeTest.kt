/*
 * Robolectric tests. One shows and dismisses a DaldaLixDialogFragment and checks that its
 * dismissCallback ran. The other checks that LocalizedActivity's base context is a
 * LokaliseContextWrapper.
 */
package com.galnobex

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import org.junit.Assert.assertTrue
import app.payment.LocalizedActivity
import co.lokalise.android.sdk.core.LokaliseContextWrapper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs with the platform Application class instead of the app's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildSmokeTest {

    /**
     * A minimal subclass that only supplies a platform list-item layout.
     */
    class Dialog : DaldaLixDialogFragment() {
        override val layoutRes = android.R.layout.simple_list_item_1
    }

    @Test
    fun dismissingDaldaLixDialogRunsItsCallback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var dismissed = false
        val dialog = Dialog()
        dialog.dismissCallback = { dismissed = true }
        dialog.show(activity.supportFragmentManager, "d")
        // Commits the show before dismissing; the second call, after dismiss, lets the dismissal
        // finish before the assertion.
        activity.supportFragmentManager.executePendingTransactions()
        dialog.dismiss()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(dismissed)
    }

    @Test
    fun localizedActivityAttachesThroughTheLokaliseWrapper() {
        val activity = Robolectric.buildActivity(LocalizedActivity::class.java).setup().get()
        assertTrue(activity.baseContext is LokaliseContextWrapper)
    }
}
