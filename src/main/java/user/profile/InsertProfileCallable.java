/*
 * Inserts one profile through the DAO's INSERT OR REPLACE adapter, inside a transaction.
 */
package user.profile;

import java.util.concurrent.Callable;

public final class InsertProfileCallable implements Callable<Object> {
  public final UserProfileEntity userProfile;

  public final UserProfileDaoImpl dao;

  public InsertProfileCallable(final UserProfileDaoImpl dao, final UserProfileEntity userProfile) {
    this.dao = dao;
    this.userProfile = userProfile;
  }

  @Override
  public Object call() throws Exception {
    dao.database.beginTransaction();
    try {
      dao.insertAdapter.insert((userProfile));
      dao.database.setTransactionSuccessful();
      return null;
    } finally {
      // If setTransactionSuccessful was not reached, as when insert throws, ending the transaction
      // rolls the insert back.
      dao.database.endTransaction();
    }
  }
}
