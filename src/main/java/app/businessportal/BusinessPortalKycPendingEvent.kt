package app.businessportal

/** Posted on the EventBus when the business portal waits for the user's verification (app in foreground). */
class BusinessPortalKycPendingEvent
