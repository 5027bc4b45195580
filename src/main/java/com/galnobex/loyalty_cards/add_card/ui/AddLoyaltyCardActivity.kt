package com.galnobex.loyalty_cards.add_card.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import addcard.viewmodel.AddLoyaltyCardFragment2
import app.core.base.BaseActivity
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.AddLoyaltyCardInput
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Hosts the add-loyalty-card flow; returns the created card under "result-extra-key". */
class AddLoyaltyCardActivity : BaseActivity(), GeneratedComponentManager<Any> {
    // The flow's Hilt screens (the add-card form) take their graph from this activity's.
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        app.di2.ActivityComponentImpl.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_loyalty_card)
        if (savedInstanceState == null) {
            val fragment = AddLoyaltyCardFragment2().apply {
                arguments = Bundle().apply {
                    putParcelable("add-loyalty-card-extras", intent.getParcelableExtra<AddLoyaltyCardInput>("add-loyalty-card-extras"))
                }
            }
            // The flow's host is primary, so Back steps back through its screens.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).setPrimaryNavigationFragment(fragment).commit()
        }
        // The flow's fragment sets the created card under "request-key"; the screen finishes with it
        // (as the merged listener's kind 14 does), or with no result when no card came back.
        supportFragmentManager.setFragmentResultListener("request-key", this) { _, result ->
            val card = result.getParcelable<LoyaltyCard>("loyalty-card-created-result-key")
            if (card != null) setResult(RESULT_OK, Intent().putExtra("result-extra-key", card))
            finish()
        }
    }

    companion object {
        val CONTRACT = object : ActivityResultContract<AddLoyaltyCardInput, LoyaltyCard?>() {
            override fun createIntent(context: Context, input: AddLoyaltyCardInput): Intent =
                Intent(context, AddLoyaltyCardActivity::class.java).putExtra("add-loyalty-card-extras", input)

            override fun parseResult(resultCode: Int, intent: Intent?): LoyaltyCard? =
                if (resultCode == RESULT_OK) intent?.getParcelableExtra("result-extra-key") else null
        }
    }
}
