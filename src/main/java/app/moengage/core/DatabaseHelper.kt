package app.moengage.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.moengage.sdk.MoEngageSdkInstance

/**
 * Opens the SDK instance's own database file, named by the caller (see AttributeStorage). The
 * tables are those the callers name; nothing is created up front.
 */
class DatabaseHelper(context: Context, sdkInstance: MoEngageSdkInstance, databaseName: String) :
    SQLiteOpenHelper(context, databaseName, null, 1) {

    override fun onCreate(db: SQLiteDatabase) = Unit

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        /** Read by the log suppliers before they build their text. */
        @JvmField
        val state = 0
    }
}
