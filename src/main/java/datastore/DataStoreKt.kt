package datastore

import androidx.datastore.rxjava3.RxDataStore
import app.either2.Either
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import result.GenericError2

/**
 * Binds this store to one key for the typed helpers below.
 */
fun <T> RxDataStore<Preferences>.toKeyedDataStore(key: Preferences.Key<T>) = KeyedDataStore(this, key)

// Maps every emitted Preferences to the key's value; a failure becomes an error result.
fun <T : Any> KeyedDataStore<T>.observeValue() =
    oj0.n0_2(oj0.h0_2(dataStore.a(), ReadValue(this)), WrapError)

// Writes the value and emits a unit result once the update is stored.
fun <T> KeyedDataStore<T>.setAndObserve(value: T) =
    sj0.n_2(sj0.l_2(dataStore.updateData(SetValueAction(this, value)), WrapUnitResult)) { error: Throwable ->
        Either.Left(GenericError2(error))
    }

/**
 * Each update copies the previous preferences, applies the edit, and emits the copy as the new
 * state.
 */
fun RxDataStore<Preferences>.updateData(getUpdated: (MutablePreferences) -> Unit) =
    b { old: Preferences ->
        val scheduler = bk0.a_2.b
        val single = sj0.a_2(PreferencesOnSubscribe<Preferences>(old, getUpdated))
        // Subscribes on the shared scheduler only when one is set.
        if (scheduler != null) single.j(scheduler) else single
    }
