package problems

/** The error body a failed PIN check or PIN encryption carries (the account API's error). */
typealias Problem = errors.AccountErrorSource
