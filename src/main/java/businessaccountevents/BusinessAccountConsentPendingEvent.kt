package businessaccountevents

/** EventBus event: the business account waits for the wallet registration consent (the push handler's event). */
typealias BusinessAccountConsentPendingEvent = app.businessportal.BusinessPortalConsentPendingEvent
