package com.sylatix.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;

/** One step that moves the SDK database from an older layout to a newer one. */
public interface DatabaseUpgrade {
    void upgrade(SQLiteDatabase db, Context context, DatabaseCrypto databaseCrypto);
}
