package recipient

import android.content.Context
import androidx.fragment.app.Fragment

/** Base of the enter-recipient screen of the bank transfer flow. */
abstract class BaseRecipientFragment : Fragment() {
    /** As Hilt's base fragment does: the screen gets its members from the app graph once attached. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as? com.galnobex.ui.payment.bank_transfer.EnterRecipientDetailsFragment)?.let { app.di2.FragmentComponentImpl.inject(it) }
    }
}
