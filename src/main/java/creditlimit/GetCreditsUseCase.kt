package creditlimit

/** Holds the credits repository; callers read the user's credits through it. */
class GetCreditsUseCase(val repository: CreditsRepository)
