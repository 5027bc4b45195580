/*
 * Shared delete of one loyalty_cards row; its single placeholder takes the id that
 * DeleteByIdCallable binds.
 */
package loyalty2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * @noinspection ALL
 */
public final class DeleteByIdStatement extends SharedSQLiteStatement
{
	public DeleteByIdStatement(RoomDatabase database) { super(database); }
	
	@Override
	public String createQuery() { return "DELETE FROM loyalty_cards WHERE id = ?"; }
}
