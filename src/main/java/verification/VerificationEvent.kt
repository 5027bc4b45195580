package verification

/** Posted on EventBus when a dialog asks for the verification flow; it carries no data. */
class VerificationEvent
