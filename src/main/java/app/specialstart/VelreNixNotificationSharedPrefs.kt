package app.specialstart

import app.settings2.AppPreferences

/** The preferences a utility-bill notification saves its special start in: the app's own. */
typealias VelreNixNotificationSharedPrefs = AppPreferences
