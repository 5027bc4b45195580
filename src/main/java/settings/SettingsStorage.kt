package settings

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

/** The stored settings the dashboard watches: the payment module's preferences. */
typealias SettingsStorage = storage.PreferencesStore

/** Emits the storage on every change of a stored value, and at once first unless [skipCurrent]. */
fun SettingsStorage.observe(skipCurrent: Boolean): dj0.g_2<SettingsStorage> =
    dj0.Interop.flowable(Flowable.create({ emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> emitter.onNext(this) }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        if (!skipCurrent) emitter.onNext(this)
    }, BackpressureStrategy.LATEST))
