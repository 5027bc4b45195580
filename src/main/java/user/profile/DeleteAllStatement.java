package user.profile;

import room.RoomDatabase;
import room.SharedSQLiteStatement;

/**
 * Reusable compiled statement that deletes every row of user_profile.
 */
public final class DeleteAllStatement extends SharedSQLiteStatement {
  public DeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM user_profile";
  }
}
