package payinstallment

import creditlimit.CreditsRepository

/** Holds the credits repository; callers pay a credit's installment through it. */
class PayCreditInstallmentUseCase(val repository: CreditsRepository)
