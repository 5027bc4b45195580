/*
 * Deletes every user_profile row through the DAO's shared delete statement, inside a transaction.
 */
package user.profile;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllCallable implements Callable<Object> {
  public final UserProfileDaoImpl dao;

  public DeleteAllCallable(final UserProfileDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public Object call() throws Exception {
    final SupportSQLiteStatement _stmt = dao.deleteAllStatement.acquire();
    dao.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
      return null;
    } finally {
      // Because this runs in finally, the transaction ends and the statement goes back to the DAO
      // even when the delete throws.
      dao.database.endTransaction();
      dao.deleteAllStatement.release(_stmt);
    }
  }
}
