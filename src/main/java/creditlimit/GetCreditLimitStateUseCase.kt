package creditlimit

/** Holds the credits repository; callers read the credit limit's state through it. */
class GetCreditLimitStateUseCase(val repository: CreditsRepository)
