/*
 * Hosts the top-up prompt screen, inflating and binding its layout through inflateAndBind once the
 * activity is created.
 */
package com.galnobex.top_up_prompt.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import binding.inflateAndBind
import app.topup.inject.InjectedActivity
import com.galnobex.R

class TopUpPromptActivity : InjectedActivity() {
    val titleText: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateAndBind<ViewDataBinding>(this, R.layout.activity_top_up_prompt)
    }
}
