package verification2

/** Posted on the EventBus when a news sync has saved new or changed news. */
class VerificationEvent
