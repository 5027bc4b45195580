/*
 * Reads the value persisted in AppPreferences for a Kotlin class through its Java class, returning
 * whatever getPersistedSpecialStart gives, null included.
 */
package app.notification.router

import kotlin.reflect.KClass

internal class DataTypeLookup(private val notificationPresenter: NotificationPresenter) : (KClass<*>) -> Any? {
    override fun invoke(dataType: KClass<*>): Any? {
        return notificationPresenter.appPreferences.getPersistedSpecialStart(dataType.java)
    }
}
