package app.core.ui

import app.localize.LocalizedActivity

/** The root of the app's MVP activities: a localized AppCompat activity. */
abstract class CoreActivity : LocalizedActivity()
