/*
 * Shared statement that removes every row of loyalty_cards; the DAO holds one and acquires it per
 * call.
 */
package loyalty2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @noinspection ALL
 */
public final class DeleteAllStatement extends SharedSQLiteStatement
{
	public DeleteAllStatement(RoomDatabase database) { super(database); }
	
	@Override
	public String createQuery() { return "DELETE FROM loyalty_cards"; }
}
