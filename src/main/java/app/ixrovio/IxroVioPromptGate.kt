package app.ixrovio

import plans.SubscriptionPlansHolder

/**
 * ShouldShowIxroVioPrompt reads only the prefs manager; tracker may be null.
 */
class IxroVioPromptGate(
     val ixroVioPromptPrefsManager: IxroVioPromptPrefsManager,
      val tracker: SubscriptionPlansHolder?
)
