package consents

import app.consents.MarketingConsentsRepository

/** Whether the user has additional consents to manage: the consents list, read through [repository]. */
class HasAdditionalConsentsUseCase(
    val repository: MarketingConsentsRepository
)
