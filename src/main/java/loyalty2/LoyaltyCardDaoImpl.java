/*
 * Room data access for the loyalty_cards table. The constructor builds one insert adapter, one
 * update adapter and two shared delete statements over the given database. Each public method
 * packs its arguments and this object into a matching callable and hands that to an f_2 or k_2
 * wrapper. The callables reach back into the public fields here for the database, adapters and
 * statements, which is why those fields are set once and kept. Both adapters bind the nine entity
 * columns in the same order, turning booleans into 1 or 0 and Uri values into their text.
 */
package loyalty2;

import java.util.List;

import app.db.migrations.UriConverter;
import nj0.f_2;
import pj0.k_2;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * @noinspection ALL
 */
public final class LoyaltyCardDaoImpl extends PrideRelDataSource
{
	/**
	 * Every callable begins and ends its transaction on this database.
	 */
	public final RoomDatabase database;
	public final UriConverter converter = new UriConverter();
	/**
	 * Uses INSERT OR REPLACE, so a row that clashes with an existing one on a unique constraint
	 * replaces it instead of failing.
	 */
	public final EntityInsertionAdapter insertionAdapter;
	public final EntityDeletionOrUpdateAdapter updateAdapter;
	public final SharedSQLiteStatement deleteByIdStatement;
	public final SharedSQLiteStatement deleteAllStatement;
	
	public LoyaltyCardDaoImpl(final RoomDatabase database)
	{
		this.database = database;
		insertionAdapter = new EntityInsertionAdapter(database)
		{
			@Override
			public String createQuery()
			{
				// The column order here fixes the bind positions: position 1 is id and position 9
				// is issued, matching bind below.
				return "INSERT OR REPLACE INTO `loyalty_cards` (`id`,`code`,`codeType`,`cardName`,`custom`,`frontImageUrl`,`backImageUrl`,`notes`,`issued`) VALUES (?,?,?,?,?,?,?,?,?)";
			}
			
			@Override
			public void bind(SupportSQLiteStatement stmt, Object item)
			{
				final PrideRelEntity value = (PrideRelEntity) item;
				// Each nullable string gets bindNull instead of bindString, so a missing field is
				// stored as SQL NULL.
				if (value.id == null)
				{
					stmt.bindNull(1);
				}
				else
				{
					stmt.bindString(1, value.id);
				}
				if (value.code == null)
				{
					stmt.bindNull(2);
				}
				else
				{
					stmt.bindString(2, value.code);
				}
				if (value.codeType == null)
				{
					stmt.bindNull(3);
				}
				else
				{
					stmt.bindString(3, value.codeType);
				}
				if (value.cardName == null)
				{
					stmt.bindNull(4);
				}
				else
				{
					stmt.bindString(4, value.cardName);
				}
				final int _tmp;
				// Booleans are stored as integers: true binds 1 and false binds 0, and
				// LoadAllCallable reads any nonzero value as true.
				_tmp = value.custom ? 1 : 0;
				stmt.bindLong(5, _tmp);
				final String _tmp_1;
				converter.getClass();
				// A Uri is stored as its toString text, and as NULL when absent; LoadAllCallable
				// parses the text back with Uri.parse.
				_tmp_1 = value.frontImageUrl != null ? value.frontImageUrl.toString() : null;
				if (_tmp_1 == null)
				{
					stmt.bindNull(6);
				}
				else
				{
					stmt.bindString(6, _tmp_1);
				}
				final String _tmp_2;
				converter.getClass();
				_tmp_2 = value.backImageUrl != null ? value.backImageUrl.toString() : null;
				if (_tmp_2 == null)
				{
					stmt.bindNull(7);
				}
				else
				{
					stmt.bindString(7, _tmp_2);
				}
				if (value.notes == null)
				{
					stmt.bindNull(8);
				}
				else
				{
					stmt.bindString(8, value.notes);
				}
				final int _tmp_3;
				_tmp_3 = value.issued ? 1 : 0;
				stmt.bindLong(9, _tmp_3);
			}
		};
		updateAdapter = new EntityDeletionOrUpdateAdapter(database)
		{
			@Override
			public String createQuery()
			{
				// Ten placeholders: nine new column values, then the id for WHERE, so the row is
				// found by the id the entity already carries.
				return "UPDATE OR REPLACE `loyalty_cards` SET `id` = ?,`code` = ?,`codeType` = ?,`cardName` = ?,`custom` = ?,`frontImageUrl` = ?,`backImageUrl` = ?,`notes` = ?,`issued` = ? WHERE `id` = ?";
			}
			
			@Override
			public void bind(SupportSQLiteStatement stmt, Object item)
			{
				final PrideRelEntity value = (PrideRelEntity) item;
				if (value.id == null)
				{
					stmt.bindNull(1);
				}
				else
				{
					stmt.bindString(1, value.id);
				}
				if (value.code == null)
				{
					stmt.bindNull(2);
				}
				else
				{
					stmt.bindString(2, value.code);
				}
				if (value.codeType == null)
				{
					stmt.bindNull(3);
				}
				else
				{
					stmt.bindString(3, value.codeType);
				}
				if (value.cardName == null)
				{
					stmt.bindNull(4);
				}
				else
				{
					stmt.bindString(4, value.cardName);
				}
				final int _tmp;
				_tmp = value.custom ? 1 : 0;
				stmt.bindLong(5, _tmp);
				final String _tmp_1;
				converter.getClass();
				_tmp_1 = value.frontImageUrl != null ? value.frontImageUrl.toString() : null;
				if (_tmp_1 == null)
				{
					stmt.bindNull(6);
				}
				else
				{
					stmt.bindString(6, _tmp_1);
				}
				final String _tmp_2;
				converter.getClass();
				_tmp_2 = value.backImageUrl != null ? value.backImageUrl.toString() : null;
				if (_tmp_2 == null)
				{
					stmt.bindNull(7);
				}
				else
				{
					stmt.bindString(7, _tmp_2);
				}
				if (value.notes == null)
				{
					stmt.bindNull(8);
				}
				else
				{
					stmt.bindString(8, value.notes);
				}
				final int _tmp_3;
				_tmp_3 = value.issued ? 1 : 0;
				stmt.bindLong(9, _tmp_3);
				// Position 10 repeats the id for the WHERE clause; a null id compares as `id =
				// NULL`, which matches no row.
				if (value.id == null)
				{
					stmt.bindNull(10);
				}
				else
				{
					stmt.bindString(10, value.id);
				}
			}
		};
		// One instance of each delete statement serves every call; the callables acquire it before
		// use and release it after.
		deleteByIdStatement = new DeleteByIdStatement(database);
		deleteAllStatement = new DeleteAllStatement(database);
	}
	
	@Override
	public f_2 insertCards(final List<PrideRelEntity> prideRelEntity)
	{
		// The list goes to the callable unchanged; the insert adapter writes each entity in it.
		return new f_2(new InsertAllCallable(this, prideRelEntity));
	}
	
	@Override
	public f_2 updateCard(final PrideRelEntity cardsEntity)
	{
		return new f_2(new UpdateCallable(this, cardsEntity));
	}
	
	@Override
	public f_2 deleteById(final String id)
	{
		return new f_2(new DeleteByIdCallable(this, id));
	}
	
	@Override
	public k_2 observeCards()
	{
		final String _sql = "SELECT * FROM loyalty_cards";
		// Zero arguments because the SQL has no placeholders; the acquired query passes to
		// LoadAllCallable, which releases it in finalize.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return new k_2<>(new LoadAllCallable(this, _statement));
	}
	
	@Override
	public f_2 deletePrideRel()
	{
		// Removes every card, unlike deleteById, which removes only the row with the matching id.
		return new f_2(new DeleteAllCallable(this));
	}
}
