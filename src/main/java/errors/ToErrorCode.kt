package errors

/** An account error's code (ErrorMapper.toErrorCode as an extension). */
fun AccountErrorSource.toErrorCode(): AccountErrorSource.AccountErrorCode = ErrorMapper.toErrorCode(this)
