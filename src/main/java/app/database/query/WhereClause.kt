package app.database.query

/** A WHERE selection with its arguments, for SQLiteDatabase update and delete. */
class WhereClause(val selection: String, val selectionArgs: Array<String>?)
