/*
 * Applies one UserProfileUpdateEntity through the DAO's UPDATE OR ABORT adapter, inside a
 * transaction.
 */
package user.profile;

import java.util.concurrent.Callable;

public final class UpdateProfileCallable implements Callable<Object> {
  public final UserProfileUpdateEntity userProfile;

  public final UserProfileDaoImpl dao;

  public UpdateProfileCallable(final UserProfileDaoImpl dao,
      final UserProfileUpdateEntity userProfile) {
    this.dao = dao;
    this.userProfile = userProfile;
  }

  @Override
  public Object call() throws Exception {
    dao.database.beginTransaction();
    try {
      // handle binds the entity and runs the update. Its affected-row count is dropped, so
      // matching no row still commits.
      dao.updateAdapter.handle((userProfile));
      dao.database.setTransactionSuccessful();
      return null;
    } finally {
      dao.database.endTransaction();
    }
  }
}
