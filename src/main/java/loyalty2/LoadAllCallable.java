/*
 * Runs the card query and turns each cursor row into a PrideRelEntity, returning them as a list in
 * cursor order. Column positions are found by name once, before the loop, so a missing column
 * fails before any row is read. Text columns give null for SQL NULL, the two image columns are
 * parsed back into Uri values, and the two integer flags become booleans by comparing with zero.
 * The cursor is closed after each read; the query object is kept for reuse and released only when
 * this object is finalized.
 */
package loyalty2;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

/**
 * @noinspection ALL
 */
public final class LoadAllCallable implements Callable<List<PrideRelEntity>>
{
	public final LoyaltyCardDaoImpl dao;
	/**
	 * Owned by this object for its whole life: each call reruns the same query, and finalize
	 * releases it.
	 */
	public final RoomSQLiteQuery query;
	
	public LoadAllCallable(LoyaltyCardDaoImpl dao, final RoomSQLiteQuery query)
	{
		this.dao = dao;
		this.query = query;
	}
	
	@Override
	public List<PrideRelEntity> call() throws Exception
	{
		RoomDatabase db = dao.database;
		final Cursor _cursor = DBUtil.query(db, query, false, null);
		try
		{
			// Throws if a named column is absent from the result, rather than reading from a wrong
			// position.
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
			final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
			final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
			final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
			final int _cursorIndexOfFrontImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "frontImageUrl");
			final int _cursorIndexOfBackImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backImageUrl");
			final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
			final int _cursorIndexOfIssued = CursorUtil.getColumnIndexOrThrow(_cursor, "issued");
			// Presized from the row count; an empty table yields an empty list, not null.
			final List<PrideRelEntity> _result = new ArrayList<PrideRelEntity>(_cursor.getCount());
			while (_cursor.moveToNext())
			{
				final PrideRelEntity _item;
				final String _tmpId;
				if (_cursor.isNull(_cursorIndexOfId))
				{
					_tmpId = null;
				}
				else
				{
					_tmpId = _cursor.getString(_cursorIndexOfId);
				}
				final String _tmpCode;
				if (_cursor.isNull(_cursorIndexOfCode))
				{
					_tmpCode = null;
				}
				else
				{
					_tmpCode = _cursor.getString(_cursorIndexOfCode);
				}
				final String _tmpCodeType;
				if (_cursor.isNull(_cursorIndexOfCodeType))
				{
					_tmpCodeType = null;
				}
				else
				{
					_tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
				}
				final String _tmpCardName;
				if (_cursor.isNull(_cursorIndexOfCardName))
				{
					_tmpCardName = null;
				}
				else
				{
					_tmpCardName = _cursor.getString(_cursorIndexOfCardName);
				}
				final boolean _tmpCustom;
				final int _tmp;
				// Stored integers become booleans by comparing with zero: 1 or 2 reads as true, 0
				// as false.
				_tmp = _cursor.getInt(_cursorIndexOfCustom);
				_tmpCustom = _tmp != 0;
				final Uri _tmpFrontImageUrl;
				final String _tmp_1;
				if (_cursor.isNull(_cursorIndexOfFrontImageUrl))
				{
					_tmp_1 = null;
				}
				else
				{
					_tmp_1 = _cursor.getString(_cursorIndexOfFrontImageUrl);
				}
				dao.converter.getClass();
				_tmpFrontImageUrl = _tmp_1 != null ? Uri.parse(_tmp_1) : null;
				final Uri _tmpBackImageUrl;
				final String _tmp_2;
				if (_cursor.isNull(_cursorIndexOfBackImageUrl))
				{
					_tmp_2 = null;
				}
				else
				{
					_tmp_2 = _cursor.getString(_cursorIndexOfBackImageUrl);
				}
				// The back image follows the same conversion as the front image.
				_tmpBackImageUrl = _tmp_2 != null ? Uri.parse(_tmp_2) : null;
				final String _tmpNotes;
				if (_cursor.isNull(_cursorIndexOfNotes))
				{
					_tmpNotes = null;
				}
				else
				{
					_tmpNotes = _cursor.getString(_cursorIndexOfNotes);
				}
				final boolean _tmpIssued;
				final int _tmp_3;
				_tmp_3 = _cursor.getInt(_cursorIndexOfIssued);
				_tmpIssued = _tmp_3 != 0;
				// Arguments go in constructor order: id, code, codeType, cardName, custom, front
				// image, back image, notes, issued.
				_item = new PrideRelEntity(_tmpId, _tmpCode, _tmpCodeType, _tmpCardName, _tmpCustom, _tmpFrontImageUrl, _tmpBackImageUrl, _tmpNotes, _tmpIssued);
				_result.add(_item);
			}
			return _result;
		}
		finally
		{
			// In finally, so an exception while mapping rows still closes the cursor.
			_cursor.close();
		}
	}
	
	// hands the pooled query back once this callable is collected
	@Override
	public final void finalize()
	{
		query.release();
	}
}
