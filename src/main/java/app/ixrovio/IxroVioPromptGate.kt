package app.ixrovio

import plans.SubscriptionPlansHolder

/**
 * ShouldShowIxroVioPrompt reads only the prefs manager; tracker may be null. After a top-up the
 * balance is reloaded through balanceLoader and callback hears that the top-up finished.
 */
class IxroVioPromptGate(
     val ixroVioPromptPrefsManager: IxroVioPromptPrefsManager,
      val tracker: SubscriptionPlansHolder?,
     val balanceLoader: BalanceLoader,
     val callback: TopUpFinishedCallback,
)
