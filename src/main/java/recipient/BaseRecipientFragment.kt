package recipient

import androidx.fragment.app.Fragment

/** Base of the enter-recipient screen of the bank transfer flow. */
abstract class BaseRecipientFragment : Fragment()
