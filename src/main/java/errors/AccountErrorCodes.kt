package errors

/** The error code an account error answers to. */
val AccountErrorSource.code: AccountErrorSource.AccountErrorCode
    get() = when (this) {
        AccountErrorSource.UnverifiedUserIdentityError -> AccountErrorSource.AccountErrorCode.UNVERIFIED_USER_IDENTITY
        AccountErrorSource.AccountLockedError -> AccountErrorSource.AccountErrorCode.ACCOUNT_LOCKED
    }
