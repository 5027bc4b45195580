/*
 * Writes a list of card entities through the DAO's insert adapter in one transaction, so either
 * every row is written or none is.
 */
package loyalty2;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

/**
 * @noinspection ALL
 */
public final class InsertAllCallable implements Callable<Object>
{
	public final LoyaltyCardDaoImpl dao;
	public final List<PrideRelEntity> list;
	
	public InsertAllCallable(LoyaltyCardDaoImpl dao, final List<PrideRelEntity> list)
	{
		this.dao = dao;
		this.list = list;
	}
	
	@Override
	public Object call() throws Exception
	{
		RoomDatabase db = dao.database;
		db.beginTransaction();
		try
		{
			// The adapter's query is INSERT OR REPLACE, so an entity clashing with an existing row
			// on a unique key replaces it; an empty list writes nothing.
			dao.insertionAdapter.insert(list);
			db.setTransactionSuccessful();
			return null;
		}
		finally
		{
			db.endTransaction();
		}
	}
}
