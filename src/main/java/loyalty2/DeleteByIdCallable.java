/*
 * Deletes the loyalty_cards row with the given id through the DAO's shared statement, inside a
 * transaction, and returns null.
 */
package loyalty2;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * @noinspection ALL
 */
public final class DeleteByIdCallable implements Callable<Object>
{
	public final LoyaltyCardDaoImpl dao;
	public final String id;
	
	public DeleteByIdCallable(LoyaltyCardDaoImpl dao, final String id)
	{
		this.dao = dao;
		this.id = id;
	}
	
	@Override
	public Object call() throws Exception
	{
		final SharedSQLiteStatement stmt = dao.deleteByIdStatement;
		final SupportSQLiteStatement _stmt = stmt.acquire();
		// A null id is bound as NULL, and since `id = NULL` is never true in SQL, no row is
		// deleted.
		if (id == null)
		{
			_stmt.bindNull(1);
		}
		else
		{
			_stmt.bindString(1, id);
		}
		RoomDatabase db = dao.database;
		db.beginTransaction();
		try
		{
			_stmt.executeUpdateDelete();
			db.setTransactionSuccessful();
			return null;
		}
		finally
		{
			db.endTransaction();
			// Released only after the transaction ends, whether the delete succeeded or threw.
			stmt.release(_stmt);
		}
	}
}
