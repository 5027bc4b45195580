package appconfiguration2

/** Gives the phone-number screens the configuration their sign-in countries come from. */
class SignInCountriesUseCaseHolder(val useCase: GetAppConfigurationUseCase)
