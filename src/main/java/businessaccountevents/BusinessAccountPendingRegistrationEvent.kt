package businessaccountevents

/** EventBus event: the business account registration is pending; its status is reloaded. */
class BusinessAccountPendingRegistrationEvent
