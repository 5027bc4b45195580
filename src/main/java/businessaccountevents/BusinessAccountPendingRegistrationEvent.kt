package businessaccountevents

/** EventBus event: the business account registration is pending; its status is reloaded (the push handler's KYC-pending event). */
typealias BusinessAccountPendingRegistrationEvent = app.businessportal.BusinessPortalKycPendingEvent
