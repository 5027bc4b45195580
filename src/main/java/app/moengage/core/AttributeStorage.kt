/*
 * Opens one database per SDK instance and runs delete, update and insert on a given table through
 * it. Each call fetches the writable database inside its try block, so failures while opening the
 * database and failures while writing are both logged with an operation-specific message.
 */
package app.moengage.core

import android.content.ContentValues
import android.content.Context
import app.database.query.WhereClause
import logging.AppLogger
import app.moengage.sdk.MoEngageSdkInstance

/**
 * Runs insert, update and delete operations on the SDK database.
 * Failures are logged and reported as -1.
 */
internal class AttributeStorage(private val context: Context, private val sdkInstance: MoEngageSdkInstance) {

    private val helper: DatabaseHelper

    private val dao: BaseDao

    init {
        // The default instance uses the plain database name, other instances get their own database.
        val tableName = if (sdkInstance.config.isDefault) {
            "MOEInteractions"
        } else {
            // For example, a config named shop yields shopMOEInteractions_.
            sdkInstance.config.name + "MOEInteractions_"
        }
        helper = DatabaseHelper(context, sdkInstance, tableName)
        dao = BaseDao(helper)
    }

    fun delete(tableName: String, whereClause: WhereClause?): Int {
        return try {
            // A null whereClause passes a null selection and null args, which deletes every row of
            // the table.
            dao.helper.writableDatabase.delete(tableName, whereClause?.selection, whereClause?.selectionArgs)
        } catch (e: Exception) {
            AppLogger.print(1, e, DeleteLogMessage(dao))
            -1
        }
    }

    fun update(tableName: String, values: ContentValues, whereClause: WhereClause):
            Int {
        return try {
            dao.helper.writableDatabase.update(tableName, values, whereClause.selection, whereClause.selectionArgs)
        } catch (e: Exception) {
            AppLogger.print(1, e, UpdateLogMessage(dao))
            -1
        }
    }

    fun insert(tableName: String, contentValues: ContentValues): Long {
        return try {
            // SQLiteDatabase.insert also returns -1 when a row cannot be inserted, so -1 alone
            // does not show whether an exception was logged.
            dao.helper.writableDatabase.insert(tableName, null, contentValues)
        } catch (e: Exception) {
            AppLogger.print(1, e, InsertLogMessage(dao))
            -1
        }
    }
}
