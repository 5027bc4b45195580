/*
 * Hosts the manage-card screen by inflating its layout and closing itself when a "request-key"
 * fragment result arrives. The companion IntentContract starts the screen with a card id under
 * "key-card-id" and turns the outcome into a Boolean that is true only when the result said a card
 * was deleted.
 */
package com.galnobex.loyalty_cards.manage_card.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import binding.inflateAndBind
import com.galnobex.R
import app.common.HiltActivityBase
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManageLoyaltyCardActivity : HiltActivityBase() {

  override val screenName: String? get() =
    ManageLoyaltyCardActivity::class.simpleName

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    inflateAndBind<androidx.databinding.ViewDataBinding>(R.layout.activity_manage_loyalty_card)

    // The listener is tied to this activity's lifecycle. Any result under this key finishes the
    // screen with RESULT_OK only when "did-delete-card" is true; a missing flag reads as false, so
    // it gives RESULT_CANCELED.
    supportFragmentManager.setFragmentResultListener(
      "request-key",
      this,
    ) { _, result ->
      setResult(if (result.getBoolean("did-delete-card")) RESULT_OK else RESULT_CANCELED)
      finish()
    }
  }

  companion object IntentContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent =
      Intent(context, ManageLoyaltyCardActivity::class.java).apply {
        putExtra("key-card-id", input)
      }

    /**
     * Any other result code maps to false, including a back-press cancel, and the returned intent
     * is not read.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
      resultCode == Activity.RESULT_OK
  }
}
