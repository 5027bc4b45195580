/*
 * Room data access for the user_profile table. The constructor builds an insert adapter, an update
 * adapter and a shared delete statement over one RoomDatabase. Each public method packages the
 * matching callable from this package without running any SQL itself. The callables read this
 * object's public fields, and the constructor assigns every one of those final fields before any
 * callable can exist.
 */
package user.profile;

import dj0.b_2;
import dj0.k_2;

import app.compat2.DateTimeConverter;
import app.livedata.ConversionUtils;


import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import nj0.f_2;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserProfileDaoImpl extends UserProfileDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public final DeleteAllStatement deleteAllStatement;

  public final ConversionUtils converter;

  public final DateTimeConverter zonedDateConverter;

  public UserProfileDaoImpl(final RoomDatabase __db) {
    this.converter = new ConversionUtils(0);
    this.zonedDateConverter = new DateTimeConverter();
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of failing.
        // The eleven placeholders follow the column list and are bound by index in bind.
        return "INSERT OR REPLACE INTO `user_profile` (`userId`,`name`,`email`,`dateOfBirth`,`country`,`phoneNumber`,`occupation`,`verifiedPhoneNumber`,`pep_codes`,`pep_relative_codes`,`pep_submission_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        final UserProfileEntity value = (UserProfileEntity) entity;
        // Each absent field is bound as SQL NULL, so the read side sees isNull and restores null.
        if (value.userId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.userId);
        }
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
        if (value.email == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.email);
        }
        final Long _tmp;
        // dateOfBirth is stored as the Long from ConversionUtils.toEpochMillis. A null result
        // binds NULL, matching the nullable Long that GetAllProfilesCallable reads back.
        _tmp = ConversionUtils.toEpochMillis(value.dateOfBirth);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (value.country == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.country);
        }
        if (value.phoneNumber == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.phoneNumber);
        }
        if (value.occupation == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.occupation);
        }
        final Integer _tmp_1;
        // true is stored as 1, false as 0, and null stays NULL, the inverse of the read side's
        // rule that 0 means false.
        if (value.verifiedPhoneNumber == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.verifiedPhoneNumber ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final PepInfoEntity _tmpPep = value.pep;
        // A null pep binds NULL to all three pep columns, which the read side maps back to a null
        // pep.
        if (_tmpPep != null) {
          if (_tmpPep.codes == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpPep.codes);
          }
          if (_tmpPep.relativeCodes == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpPep.relativeCodes);
          }
          final String _tmp_2;
          final ZonedDateTime _tmpSubmissionDate = _tmpPep.submissionDate;
          if (_tmpSubmissionDate == null) {
            _tmp_2 = null;
          } else {
            // ISO_OFFSET_DATE_TIME keeps the offset in the text, and it is the same format
            // GetAllProfilesCallable parses.
            _tmp_2 = _tmpSubmissionDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
          }
          if (_tmp_2 == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmp_2);
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Only six columns are set, so phoneNumber, verifiedPhoneNumber and the three pep columns
        // keep their stored values. OR ABORT stops the statement and reverts its change on a
        // constraint conflict.
        return "UPDATE OR ABORT `user_profile` SET `userId` = ?,`name` = ?,`email` = ?,`dateOfBirth` = ?,`country` = ?,`occupation` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        final UserProfileUpdateEntity value = (UserProfileUpdateEntity) entity;
        if (value.userId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.userId);
        }
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
        if (value.email == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.email);
        }
        final Long _tmp;
        _tmp = ConversionUtils.toEpochMillis(value.dateOfBirth);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (value.country == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.country);
        }
        if (value.occupation == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.occupation);
        }
        // The WHERE placeholder takes the same userId as the SET clause, so the update reaches
        // only the row that already holds that id and never changes a row's id.
        if (value.userId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.userId);
        }
      }
    };
    this.deleteAllStatement = new DeleteAllStatement(__db);
  }

  @Override
  public k_2<UserProfileEntity> getUserProfile() {
    final String _sql = "SELECT * FROM user_profile";
    // No arguments are bound. The acquired query is released by GetAllProfilesCallable.finalize,
    // not here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new pj0.k_2<>(new GetAllProfilesCallable(this, _statement));
  }

  @Override
  public b_2 insert(final UserProfileEntity userProfile) {
    return new f_2(new InsertProfileCallable(this, userProfile));
  }

  @Override
  public b_2 update(final UserProfileUpdateEntity userProfile) {
    return new f_2(new UpdateProfileCallable(this, userProfile));
  }

  @Override
  public b_2 deleteAll() {
    return new f_2(new DeleteAllCallable(this));
  }
}
