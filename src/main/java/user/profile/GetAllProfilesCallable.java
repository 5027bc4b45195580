/*
 * Reads a single user profile from a Room query. It runs the statement against dao.database,
 * resolves every column index by name, and maps the first row into a UserProfileEntity with an
 * optional nested PepInfoEntity, returning null when the cursor has no rows. The cursor is closed
 * on every path. The query object stays held and goes back to Room's pool only in finalize, so
 * call can run more than once before that.
 */
package user.profile;

import android.database.Cursor;

import app.livedata.ConversionUtils;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;


public final class GetAllProfilesCallable implements Callable<UserProfileEntity> {
  public final RoomSQLiteQuery statement;

  public final UserProfileDaoImpl dao;

  public GetAllProfilesCallable(final UserProfileDaoImpl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public UserProfileEntity call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.database, statement, false);
    try {
      // Each lookup throws IllegalArgumentException when its column is absent, so a result missing
      // any of these eleven names fails before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfOccupation = CursorUtil.getColumnIndexOrThrow(_cursor, "occupation");
      final int _cursorIndexOfVerifiedPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "verifiedPhoneNumber");
      final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "pep_codes");
      final int _cursorIndexOfRelativeCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "pep_relative_codes");
      final int _cursorIndexOfSubmissionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pep_submission_date");
      final UserProfileEntity _result;
      // Only the first row is mapped; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        // dateOfBirth is stored as an integer and read as a nullable Long before ConversionUtils
        // turns it into a LocalDate.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        final LocalDate _tmpDateOfBirth;
        _tmpDateOfBirth = ConversionUtils.toLocalDate(_tmp);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpOccupation;
        if (_cursor.isNull(_cursorIndexOfOccupation)) {
          _tmpOccupation = null;
        } else {
          _tmpOccupation = _cursor.getString(_cursorIndexOfOccupation);
        }
        final Boolean _tmpVerifiedPhoneNumber;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVerifiedPhoneNumber)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVerifiedPhoneNumber);
        }
        // The stored integer becomes a Boolean with null kept: 0 gives false, and any other value,
        // such as 1 or 2, gives true.
        if (_tmp_1 == null) {
          _tmpVerifiedPhoneNumber = null;
        } else {
          _tmpVerifiedPhoneNumber = _tmp_1 != 0;
        }
        final PepInfoEntity _tmpPep;
        // PepInfoEntity is built when at least one of its three columns is non-null. If all three
        // are null, pep is null.
        if (!(_cursor.isNull(_cursorIndexOfCodes) && _cursor.isNull(_cursorIndexOfRelativeCodes) && _cursor.isNull(_cursorIndexOfSubmissionDate))) {
          final String _tmpCodes;
          if (_cursor.isNull(_cursorIndexOfCodes)) {
            _tmpCodes = null;
          } else {
            _tmpCodes = _cursor.getString(_cursorIndexOfCodes);
          }
          final String _tmpRelativeCodes;
          if (_cursor.isNull(_cursorIndexOfRelativeCodes)) {
            _tmpRelativeCodes = null;
          } else {
            _tmpRelativeCodes = _cursor.getString(_cursorIndexOfRelativeCodes);
          }
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfSubmissionDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfSubmissionDate);
          }
          final ZonedDateTime _tmpSubmissionDate;
          if (_tmp_2 == null) {
            _tmpSubmissionDate = null;
          } else {
            // Parsed with the same ISO offset format the insert adapter writes. Malformed text
            // throws DateTimeParseException.
            _tmpSubmissionDate = ZonedDateTime.parse(_tmp_2, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
          }
          // A row with codes or relative codes but no submission date fails with
          // IllegalStateException rather than returning a partial profile.
          if (_tmpSubmissionDate == null) {
            throw new IllegalStateException("Expected non-null java.time.ZonedDateTime, but it was null.");
          } else {
            _tmpPep = new PepInfoEntity(_tmpCodes,_tmpRelativeCodes,_tmpSubmissionDate);
          }
        } else {
          _tmpPep = null;
        }
        // Constructor arguments follow the column order resolved above.
        _result = new UserProfileEntity(_tmpUserId,_tmpName,_tmpEmail,_tmpDateOfBirth,_tmpCountry,_tmpPhoneNumber,_tmpOccupation,_tmpVerifiedPhoneNumber,_tmpPep);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup, the parse or the state
      // check throws.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Returns the RoomSQLiteQuery acquired in getUserProfile to its pool when this callable is
    // collected.
    statement.release();
  }
}
