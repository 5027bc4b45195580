/*
 * Checks that SingleEventMutableLiveData hands a sent event to the observer that is active at the
 * time, and does not replay it to an observer added later. A hand-made lifecycle owner held at
 * RESUMED makes each observer active at once, so delivery happens inside the send call and can be
 * asserted right after.
 */
package com.galnobex.core

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.livedata2.SingleEventMutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Screen events (navigation, dialogs) of the start screens' view models reach a screen once, not again on re-subscription. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenEventTest {
    /**
     * A minimal owner whose lifecycle state the test sets directly, with no activity needed.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun anEventIsDeliveredOnceAndNotReplayedToALaterObserver() {
        val event = SingleEventMutableLiveData<String>()
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val first = mutableListOf<String>()
        event.observe(owner) { first.add(it) }

        event.sendEvent("open-home")
        assertEquals(listOf("open-home"), first)

        val later = mutableListOf<String>()
        event.observe(owner) { later.add(it) }
        // The later observer is active but receives nothing, because the earlier event was already
        // consumed.
        assertEquals(emptyList<String>(), later)

        event.m("open-landing")
        // The first observer is still subscribed and receives the next event as well.
        assertEquals(listOf("open-home", "open-landing"), first)
    }
}
