package session

/**
 * The referral screen's promo-code session, held by its presenter for the screen's lifetime.
 */
class PromoSessionState
