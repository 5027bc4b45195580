/*
 * Starts TopUpActivity with a plain Intent on each Unit event, with no extras and no result
 * expected.
 */
package app.payment.observers

import android.content.Intent
import androidx.lifecycle.Observer
import com.galnobex.ui.payment.top_up.TopUpActivity

class TopUpLauncher(private val fragment: PaymentCardsFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.startActivity(Intent(fragment.context, TopUpActivity::class.java))
    }
}
