/*
 * Maps each account error source to its code; the when has no else branch, so it must cover every
 * case.
 */
package errors

/** Gives an account error's code. */
object ErrorMapper {
    fun toErrorCode(error: AccountErrorSource): AccountErrorSource.AccountErrorCode =
        when (error) {
            AccountErrorSource.UnverifiedUserIdentityError -> AccountErrorSource.AccountErrorCode.UNVERIFIED_USER_IDENTITY
            AccountErrorSource.AccountLockedError -> AccountErrorSource.AccountErrorCode.ACCOUNT_LOCKED
        }
}
