package sessionevents

/** Posted when the payment SDK has fresh single-use keys for the card again. */
class TokensReplenishedEvent
