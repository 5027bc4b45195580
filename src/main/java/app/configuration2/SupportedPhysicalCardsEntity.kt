/*
 * Holds one supported physical card row tied to a configuration through configurationId, with
 * value semantics written out by hand. equals compares all five fields and hashCode mixes the same
 * fields, so equal objects hash alike. toString lists those same fields. cardPhotoUrl may be null:
 * two nulls count as equal, and a null hashes as 0.
 */
package app.configuration2

class SupportedPhysicalCardsEntity(@JvmField val cardPhotoUrl: String?, @JvmField val id: Int, @JvmField val configurationId: Int, @JvmField val verificationTypeRequired: String, @JvmField val cardNetwork: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportedPhysicalCardsEntity) return false
        return id == other.id &&
            configurationId == other.configurationId &&
            cardPhotoUrl == other.cardPhotoUrl &&
            verificationTypeRequired == other.verificationTypeRequired &&
            cardNetwork == other.cardNetwork
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Each step multiplies the running value by 31 and adds the next field's hash, with Int
        // overflow wrapping silently. For example, id 1 and configurationId 2 give 1*31+2 = 33
        // before the photo URL is mixed in.
        result = result * 31 + configurationId.hashCode()
        result = result * 31 + (cardPhotoUrl?.hashCode() ?: 0)
        result = result * 31 + verificationTypeRequired.hashCode()
        result = result * 31 + cardNetwork.hashCode()
        return result
    }

    override fun toString(): String =
        "SupportedPhysicalCardsEntity(id=$id, configurationId=$configurationId, cardPhotoUrl=$cardPhotoUrl, " +
            "verificationTypeRequired=$verificationTypeRequired, cardNetwork=$cardNetwork)"
}
