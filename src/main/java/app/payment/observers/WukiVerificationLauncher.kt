/*
 * Starts WukiCodesVerificationActivity with request code 8 on each Unit event, so the result comes
 * back to the fragment's onActivityResult under that code.
 */
package app.payment.observers

import android.content.Intent
import androidx.lifecycle.Observer
import com.galnobex.wuki.ui.WukiCodesVerificationActivity

class WukiVerificationLauncher(private val fragment: PaymentCardsFragment) :
    Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.startActivityForResult(
            Intent(fragment.context, WukiCodesVerificationActivity::class.java),
            8,
            null
        )
    }
}
