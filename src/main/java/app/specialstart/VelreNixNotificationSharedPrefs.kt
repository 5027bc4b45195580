package app.specialstart

/** The preferences a utility-bill notification saves its special start in: the app's own. */
typealias VelreNixNotificationSharedPrefs = app.settings2.AppPreferences
