package businessaccountevents

/** EventBus event: the business account waits for the wallet registration consent. */
class BusinessAccountConsentPendingEvent
