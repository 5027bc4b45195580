package app.payment.hilt

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import app.settings2.ViewUtils
import com.galnobex.R
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity.Companion.presenterOf

/** Text watchers of the add-card form; each acts once the text has changed. */
abstract class CardFormWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** Validates the whole form (errors show on unfocused fields) and enables the add button only when it is valid. */
class ButtonEnableWatcher(private val activity: AddCreditCardActivity) : CardFormWatcher() {
    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<Button>(R.id.btnAddCard)?.isEnabled = presenterOf(activity).isLoading()
    }
}

/** Typing a card number starts a manual entry. */
open class ChangeNotifyWatcher(private val activity: AddCreditCardActivity) : CardFormWatcher() {
    override fun afterTextChanged(s: Editable?) {
        presenterOf(activity).clearState()
    }
}

class ChangeNotifyWatcherAlt(activity: AddCreditCardActivity) : ChangeNotifyWatcher(activity)

/** Moves the keyboard on to the next field once this one holds its full length. */
abstract class NextFieldWatcher(
    private val activity: AddCreditCardActivity,
    private val fullLength: Int,
    private val next: () -> View?
) : CardFormWatcher() {
    override fun afterTextChanged(s: Editable?) {
        if (s?.length == fullLength) ViewUtils.showKeyboard(activity, next())
    }
}

/** A full number, 16 digits in groups of four: on to the expiry date. */
open class NumberFocusWatcher(activity: AddCreditCardActivity) :
    NextFieldWatcher(activity, 19, { activity.expDateEdit() ?: activity.expDateInputView() })

class NumberFocusWatcherAlt(activity: AddCreditCardActivity) : NumberFocusWatcher(activity)

/** A full "MM/YY" date: on to the CVV. */
open class ExpiryFocusWatcher(activity: AddCreditCardActivity) :
    NextFieldWatcher(activity, 5, { activity.cvvEdit() ?: activity.cvvInputView() })

class ExpiryFocusWatcherAlt(activity: AddCreditCardActivity) : ExpiryFocusWatcher(activity)

/** A full three-digit CVV: on to the card holder. */
open class CvcFocusWatcher(activity: AddCreditCardActivity) :
    NextFieldWatcher(activity, 3, { activity.cardHolderEdit() ?: activity.cardHolderInputView() })

class CvcFocusWatcherAlt(activity: AddCreditCardActivity) : CvcFocusWatcher(activity)

/** A field losing focus validates the form again, so that field now shows its error. */
class CardFieldFocusListener(private val activity: AddCreditCardActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) presenterOf(activity).isLoading()
    }
}
