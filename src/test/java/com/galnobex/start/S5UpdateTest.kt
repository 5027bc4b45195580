package com.galnobex.start

import android.content.Intent
import android.widget.Button
import com.galnobex.R
import com.galnobex.ui.UpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** S5: the update screen's button opens this app's page in the store. */
@RunWith(RobolectricTestRunner::class)
class S5UpdateTest {
    @Test
    fun updateButtonOpensTheStorePage() {
        val activity = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.update_button).performClick()
        val intent = StartRun.nextStarted(1_000)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.galnobex", intent.dataString)
    }
}
