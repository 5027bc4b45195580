/*
 * Rewrites one card row, matched by its id, through the DAO's update adapter inside a transaction;
 * the updated-row count from handle is dropped and null returned.
 */
package loyalty2;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

/**
 * @noinspection ALL
 */
public final class UpdateCallable implements Callable<Object>
{
	public final LoyaltyCardDaoImpl dao;
	public final PrideRelEntity entity;
	
	public UpdateCallable(LoyaltyCardDaoImpl dao, final PrideRelEntity entity)
	{
		this.dao = dao;
		this.entity = entity;
	}
	
	@Override
	public Object call() throws Exception
	{
		RoomDatabase db = dao.database;
		db.beginTransaction();
		try
		{
			dao.updateAdapter.handle(entity);
			db.setTransactionSuccessful();
			return null;
		}
		finally
		{
			// Runs even if handle throws, so the transaction ends and, unmarked, rolls back.
			db.endTransaction();
		}
	}
}
