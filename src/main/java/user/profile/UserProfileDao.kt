package user.profile

/**
 * The local profile table (Room DAO): reading the kept profile, writing it whole or in part, and
 * clearing it.
 */
abstract class UserProfileDao {
    abstract fun getUserProfile(): dj0.k_2<UserProfileEntity>
    abstract fun insert(userProfile: UserProfileEntity): dj0.b_2
/**
 * Writes only the editable fields; phone number and PEP data keep their stored values.
 */
abstract fun update(userProfileUpdates: UserProfileUpdateEntity): dj0.b_2
abstract fun deleteAll(): dj0.b_2
}
