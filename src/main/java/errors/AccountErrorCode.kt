package errors

/** The code the server answers an account error with. */
val AccountErrorSource.code: AccountErrorSource.AccountErrorCode
    get() = when (this) {
        AccountErrorSource.UnverifiedUserIdentityError -> AccountErrorSource.AccountErrorCode.UNVERIFIED_USER_IDENTITY
        AccountErrorSource.AccountLockedError -> AccountErrorSource.AccountErrorCode.ACCOUNT_LOCKED
    }
