// Stand-in for Firebase Realtime Database's registrar (not served): a, its component factory, gives a plain DatabaseComponent, as no database is used here.
package com.google.firebase.database

import com.google.firebase.components.ComponentContainer

class DatabaseComponent

object DatabaseRegistrar {
    @JvmStatic
    fun a(container: ComponentContainer): DatabaseComponent = DatabaseComponent()
}
