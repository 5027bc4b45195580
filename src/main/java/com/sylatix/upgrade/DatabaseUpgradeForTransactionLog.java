/*
 * Migrates card_transaction_list to a layout with separate tx_atc, tx_date and transaction_id
 * columns. upgrade calls modifyTransactionListTable, which reads every old row and splits each
 * trans_log blob into fields with parseTransactionLogsWithApplicationCryptogram. It then drops and
 * recreates the table and reinserts each row, with getTransactionLogAsByteArray building the new,
 * shorter trans_log blob. Between the drop and the reinserts, the old rows exist only in memory.
 */
package com.sylatix.upgrade;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylatix.mpsdk.componentinterface.McbpLogger;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;
import com.sylatix.mpsdk.utils.log.McbpLoggerInstance;
import com.sylatix.upgrade.models.V106TransactionLogWithApplicationCryptogram;
import com.sylatix.upgrade.utils.DatabaseUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class DatabaseUpgradeForTransactionLog implements  DatabaseUpgrade{

    private final McbpLogger mLogger = McbpLoggerInstance.getInstance();

    /***
     * Method to get Transaction Log as byte array from the object model [Parameter : V106TransactionLogWithApplicationCryptogram, digitizedCardId ]Return: transactionLogsAsByteArray [byte array]
     */
    private byte[] getTransactionLogAsByteArray(V106TransactionLogWithApplicationCryptogram trans, String cardID) {
        // The new blob holds the card id bytes, then the unpredictable number (4 bytes),
        // cryptogram format (1), jailbroken flag (1), attack flag (1), amount (6) and currency
        // code (2). The ATC and date go to their own columns instead. With a 17-byte card id the
        // result is 17+4+1+1+1+6+2 = 32 bytes.
        ArrayList<byte[]> list = new ArrayList<>();
        byte[] arrayToAdd = DatabaseUtils.byteArrayFromHexString(cardID);
        list.add(arrayToAdd);
        if(trans.getUnpredictableNumber()!=null){
            list.add(trans.getUnpredictableNumber());
        }else{
            // A null field is replaced by zero bytes of its usual length, so later fields keep
            // fixed offsets in the blob.
            byte[] dummy = new byte[4];
            list.add(dummy);
        }
        byte[] byteToAdd = new byte[1];
        byteToAdd[0]= trans.getCryptogramFormat();
        list.add(byteToAdd);

        // Booleans are written as one byte, 1 for true and 0 for false, which matches how the
        // parser reads the old record.
        if(trans.isHostingMeJailbroken()){
            byteToAdd = new byte[1];
            byteToAdd[0]= 1;
            list.add(byteToAdd);
        }else{
            byteToAdd = new byte[1];
            byteToAdd[0]= 0;
            list.add(byteToAdd);
        }

        if(trans.isRecentAttack()){
            byteToAdd = new byte[1];
            byteToAdd[0]= 1;
            list.add(byteToAdd);
        }else{
            byteToAdd = new byte[1];
            byteToAdd[0]= 0;
            list.add(byteToAdd);
        }

        if(trans.getAmount()!=null){
            list.add(trans.getAmount());
        }else{
            byte[] dummy = new byte[6];
            list.add(dummy);
        }

        if(trans.getCurrencyCode()!=null){
            list.add(trans.getCurrencyCode());
        }else{
            byte[] dummy = new byte[2];
            list.add(dummy);
        }

        return DatabaseUtils.concatenateArrays(list) ;
    }

    /***
     * Method to modify transactionLogTable table [Parameter : DatabaseObject , Operation : Recreate the transaction list table and migrate existing logs , Return: void]
     */
    private void modifyTransactionListTable(SQLiteDatabase db){
        ArrayList<V106TransactionLogWithApplicationCryptogram> oldLogs = new ArrayList<>();

        String query = "SELECT card_id, time_stamp, trans_log FROM card_transaction_list";
        Cursor c = db.rawQuery(query,null);
        // An empty table has nothing to migrate, so the table is only dropped and recreated with
        // the new schema.
        if (!c.moveToFirst()) {
            c.close();
            mLogger.d("Update transaction log table while empty");
            db.execSQL("DROP TABLE IF EXISTS card_transaction_list");
            StringBuilder commandFinalTable = new StringBuilder();
            commandFinalTable.append("CREATE TABLE card_transaction_list ")
                    .append("(card_id TEXT NOT NULL, ")
                    .append("time_stamp INTEGER  PRIMARY KEY NOT NULL, ")
                    .append("tx_atc TEXT NOT NULL, ")
                    .append("tx_date TEXT NOT NULL, ")
                    .append("transaction_id BLOB, ")
                    .append("trans_log BLOB NOT NULL")
                    .append("  ); ");
            db.execSQL(commandFinalTable.toString());
        } else {
            // All rows are parsed into memory before the drop, because dropping the table would
            // lose them.
            do{
                // Only trans_log and time_stamp are read here; the card id is taken from the first
                // 17 bytes of the blob, not from the card_id column.
                V106TransactionLogWithApplicationCryptogram trans = parseTransactionLogsWithApplicationCryptogram(c.getBlob(c.getColumnIndex("trans_log")),c.getString(c.getColumnIndex("time_stamp")));
                oldLogs.add(trans);
            }while (c.moveToNext());
            c.close();
            mLogger.d("Update transaction log table");
            db.execSQL("DROP TABLE IF EXISTS card_transaction_list");
            StringBuilder commandFinalTable = new StringBuilder();
            commandFinalTable.append("CREATE TABLE card_transaction_list ")
                    .append("(card_id TEXT NOT NULL, ")
                    .append("time_stamp INTEGER  PRIMARY KEY NOT NULL, ")
                    .append("tx_atc TEXT NOT NULL, ")
                    .append("tx_date TEXT NOT NULL, ")
                    .append("transaction_id BLOB, ")
                    .append("trans_log BLOB NOT NULL")
                    .append("  ); ");
            db.execSQL(commandFinalTable.toString());
            // Each row compiles, binds, runs and closes its own statement, with six positional
            // parameters in the column order of the INSERT.
            for(V106TransactionLogWithApplicationCryptogram trans : oldLogs){
                StringBuilder command = new StringBuilder();
                command.append("INSERT INTO card_transaction_list ( card_id , time_stamp , tx_atc , tx_date , transaction_id , trans_log ) ")
                        .append(" VALUES (?,?,?,?,?,?);");
                SQLiteStatement sqLiteStatement = db.compileStatement(command.toString());
                sqLiteStatement.bindString(1,trans.getDigitizedCardId());
                // The timestamp string is bound into the INTEGER primary key column, so two old
                // rows with the same timestamp cannot both be reinserted.
                sqLiteStatement.bindString(2,trans.getTimestamp());
                sqLiteStatement.bindString(3, DatabaseUtils.byteArrayToHexString(trans.getAtc()));
                sqLiteStatement.bindString(4, DatabaseUtils.byteArrayToHexString(trans.getDate()));
                // Old records have no source for transaction_id, so an empty blob is stored.
                sqLiteStatement.bindBlob(5, new byte[0]);
                sqLiteStatement.bindBlob(6, getTransactionLogAsByteArray(trans,trans.getDigitizedCardId()));
                long insertRow = sqLiteStatement.executeInsert();
                sqLiteStatement.clearBindings();
                sqLiteStatement.close();
                // A failed insert aborts the upgrade with an unchecked exception. This method
                // opens no transaction of its own, so rows already inserted remain, and the rest
                // exist only in oldLogs.
                if(insertRow==-1){
                    throw new LdeUncheckedException("Unable to update the database");
                }
            }
        }
    }

    /***
     * Method to parse Transaction Logs With Application Cryptogram [Parameter : byte and String , Operation : Splits the stored record into its fields , Return: transactionLogForUpgrade of type V106TransactionLogWithApplicationCryptogram ]
     */
    private V106TransactionLogWithApplicationCryptogram parseTransactionLogsWithApplicationCryptogram(byte[] record,String timeStamp) {
        // Indexes for transaction log structure
        final int INDEX_FOR_USING_UNPREDICTABLE_NUMBER_IN_CRYPTOGRAM_CALCULATION = 17;
        final int INDEX_FOR_CRYPTOGRAM_FORMAT = 21;
        final int INDEX_FOR_APPLICATION_CRYPTOGRAM = 23;
        final int INDEX_FOR_DEVICE_IS_JAILBROKEN = 32;
        final int INDEX_FOR_APPLICATION_LEVEL_DETECTED_ATTACK = 33;
        final int INDEX_FOR_TRANSACTION_DATE = 34;
        final int INDEX_FOR_AMOUNT_OF_TRANSACTION = 37;
        final int INDEX_FOR_CURRENCY_CODE_OF_TRANSACTION = 43;
        final int INDEX_FOR_END_TRANSACTION_LOG_DATA = 45;

        // Old record layout: bytes 0-16 card id (17 bytes, returned as hex), 17-20 unpredictable
        // number, 21-22 ATC, 23 cryptogram format, 24-31 application cryptogram, 32 jailbroken
        // flag, 33 attack flag, 34-36 date, 37-42 amount and 43-44 currency code, 45 bytes in all.
        String digitizedCardId = DatabaseUtils.byteArrayToHexString(Arrays.copyOfRange(record, 0, INDEX_FOR_USING_UNPREDICTABLE_NUMBER_IN_CRYPTOGRAM_CALCULATION));
        byte[] unpredictableNumber = Arrays.copyOfRange(record, INDEX_FOR_USING_UNPREDICTABLE_NUMBER_IN_CRYPTOGRAM_CALCULATION, INDEX_FOR_CRYPTOGRAM_FORMAT);
        byte[] atc = Arrays.copyOfRange(record, INDEX_FOR_CRYPTOGRAM_FORMAT, INDEX_FOR_APPLICATION_CRYPTOGRAM);
        // Direct indexing throws ArrayIndexOutOfBoundsException if the record is shorter than 34
        // bytes. copyOfRange pads with zero bytes a record that ends inside a field.
        byte cryptogramFormat = record[INDEX_FOR_APPLICATION_CRYPTOGRAM];
        byte[] applicationCryptogram = Arrays.copyOfRange(record, INDEX_FOR_APPLICATION_CRYPTOGRAM + 1, INDEX_FOR_APPLICATION_CRYPTOGRAM + 9);
        // Only the exact byte value 1 reads as true; any other value, such as 2, reads as false.
        boolean isHostingMeJailbroken = record[INDEX_FOR_DEVICE_IS_JAILBROKEN] == 1;
        boolean isRecentAttackDetected = record[INDEX_FOR_APPLICATION_LEVEL_DETECTED_ATTACK] == 1;
        byte[] date = Arrays.copyOfRange(record, INDEX_FOR_TRANSACTION_DATE, INDEX_FOR_AMOUNT_OF_TRANSACTION);
        byte[] amount = Arrays.copyOfRange(record, INDEX_FOR_AMOUNT_OF_TRANSACTION, INDEX_FOR_CURRENCY_CODE_OF_TRANSACTION);
        byte[] currencyCode = Arrays.copyOfRange(record, INDEX_FOR_CURRENCY_CODE_OF_TRANSACTION, INDEX_FOR_END_TRANSACTION_LOG_DATA);

        return new V106TransactionLogWithApplicationCryptogram(digitizedCardId, unpredictableNumber, atc, cryptogramFormat, applicationCryptogram, isHostingMeJailbroken, isRecentAttackDetected, date, amount, currencyCode, timeStamp);
    }

    /***
     * Method to upgrade the transaction log table. [Parameter : Database details like database , context and databaseCrypto , Return: void]
     */
    @Override
    public void upgrade(SQLiteDatabase db, Context context, DatabaseCrypto databaseCrypto) {
        // This upgrade does not use the context and crypto arguments.
        modifyTransactionListTable(db);
    }
}
