/*
 * Static info screen with two buttons: back navigates back, and the primary button finishes the
 * activity with RESULT_OK. Both listeners are attached through
 * ViewExtensions.setDelayedClickListener with a value of 500.
 */
package com.galnobex.ui.payment.top_up.card.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.galnobex.R
import app.settings2.ViewExtensions
import topup.TopUpBaseActivity

class TopUpInfoFreeUserActivity : TopUpBaseActivity() {

    /**
     * The lazy lookups must first run after setContentView; read earlier, they would cache null,
     * and the buttons would never get listeners.
     */
    private val backButton: View? by lazy { findViewById(R.id.ibBack) }
    private val primaryButton: View? by lazy { findViewById(R.id.btPrimary) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_topup_info_freeuser)

        backButton?.let { button ->
            val restrict = 500
            ViewExtensions.setDelayedClickListener(restrict, button) {
                onBackPressed()
            }
        }

        primaryButton?.let { button ->
            val restrict = 500
            ViewExtensions.setDelayedClickListener(restrict, button) {
                // RESULT_OK tells the caller that the primary button was chosen; leaving through
                // back sets no result here.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
