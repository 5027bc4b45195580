/*
 * Empties the loyalty_cards table by running the DAO's shared delete-all statement in one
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
public final class DeleteAllCallable implements Callable<Object>
{
	public final LoyaltyCardDaoImpl dao;
	
	public DeleteAllCallable(LoyaltyCardDaoImpl dao)
	{
		this.dao = dao;
	}
	
	@Override
	public Object call() throws Exception
	{
		final SharedSQLiteStatement stmt = dao.deleteAllStatement;
		final SupportSQLiteStatement _stmt = stmt.acquire();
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
			// Runs even when the delete throws; without setTransactionSuccessful the transaction
			// rolls back, and the statement is then returned to the DAO.
			db.endTransaction();
			stmt.release(_stmt);
		}
	}
}
