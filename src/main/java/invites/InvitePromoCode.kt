package invites

/** The share code of an invite link, kept as the special start "invite_promo_code". */
data class InvitePromoCode(val code: String)
