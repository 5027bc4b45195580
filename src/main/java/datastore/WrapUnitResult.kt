package datastore

import androidx.datastore.preferences.core.Preferences

/**
 * Drops the stored preferences; callers only learn that the write finished.
 */
val WrapUnitResult: (Preferences) -> w6.a_2<Nothing, Unit> = { w6.a_2.b_2(Unit) }
