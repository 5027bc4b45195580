/*
 * Holds the SQLite open helper used for database access and the tag put into log messages.
 */
package app.moengage.core

import android.database.sqlite.SQLiteOpenHelper

class BaseDao(helper: DatabaseHelper) {
    val helper: SQLiteOpenHelper = helper

    val tag = "Core_BaseDao"
}
