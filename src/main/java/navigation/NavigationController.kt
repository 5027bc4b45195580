package navigation

import domain.PersonalIbanDataSource

/** Hands the IBAN screens the personal IBAN source they read and share from. */
class NavigationController(val repository: PersonalIbanDataSource)
