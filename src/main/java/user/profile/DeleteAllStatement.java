/*
 * Supplies the DELETE for user_profile that SharedSQLiteStatement reuses across
 * DeleteAllCallable's acquire and release calls.
 */
package user.profile;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
  public DeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM user_profile";
  }
}
