/*
 * A clickable text span that hands clicks to an optional LearnMoreAction.
 */
package app.text.spans

import android.text.style.ClickableSpan
import android.view.View
import app.databinding.TransactionDetailsBindingImpl.LearnMoreAction

class RunnableClickableSpan(private val action: LearnMoreAction?) : ClickableSpan() {
  override fun onClick(v: View) {
    // With a null action, a click does nothing.
    action?.run()
  }
}
