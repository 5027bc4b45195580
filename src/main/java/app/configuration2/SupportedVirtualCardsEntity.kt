/*
 * Holds one supported virtual card row linked to its configuration by configurationId. Equality,
 * hashing and toString are written out by hand over all five fields, so two instances with the
 * same values are equal and hash the same. A null cardPhotoUrl matches only another null and
 * contributes 0 to the hash.
 */
package app.configuration2

class SupportedVirtualCardsEntity(@JvmField val cardPhotoUrl: String?, @JvmField val id: Int, @JvmField val configurationId: Int, @JvmField val verificationTypeRequired: String, @JvmField val cardNetwork: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportedVirtualCardsEntity) return false
        return id == other.id &&
            configurationId == other.configurationId &&
            cardPhotoUrl == other.cardPhotoUrl &&
            verificationTypeRequired == other.verificationTypeRequired &&
            cardNetwork == other.cardNetwork
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // The running hash is multiplied by 31 before each field is added, and overflow simply
        // wraps. For example, id 3 and configurationId 5 give 3*31+5 = 98 at this point.
        result = result * 31 + configurationId.hashCode()
        result = result * 31 + (cardPhotoUrl?.hashCode() ?: 0)
        result = result * 31 + verificationTypeRequired.hashCode()
        result = result * 31 + cardNetwork.hashCode()
        return result
    }

    override fun toString(): String =
        "SupportedVirtualCardsEntity(id=$id, configurationId=$configurationId, cardPhotoUrl=$cardPhotoUrl, " +
            "verificationTypeRequired=$verificationTypeRequired, cardNetwork=$cardNetwork)"
}
