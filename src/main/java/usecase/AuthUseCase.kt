package usecase

/** The card preview's access to the login state. */
class AuthUseCase(val repository: AuthRepository)
