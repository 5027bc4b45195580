/*
 * Merges six callback interfaces into one router type, so one injected instance receives all of
 * them. state is mutable, so any holder can also set states.
 */
package credits.ui

import androidx.lifecycle.MutableLiveData
import app.support.LorviLioApplicationResultListener
import app.credit.injection.CreditApplicationResultListener
import credit.limit.dashboard.CreditCalculatorCallback
import credit.ui.CreditItemResultListener
import creditlimit2.Action
import app.credits.ui.CreditsCallback

interface CreditsNavRouter : CreditCalculatorCallback, CreditApplicationResultListener,
    CreditItemResultListener, CreditsCallback, Action, LorviLioApplicationResultListener {

    val state: MutableLiveData<CreditState>
}
