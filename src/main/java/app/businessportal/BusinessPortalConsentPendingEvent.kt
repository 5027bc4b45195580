package app.businessportal

/** Posted on the EventBus when the business portal waits for the user's consent (app in foreground). */
class BusinessPortalConsentPendingEvent
