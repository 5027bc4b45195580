/*
 * Describes a popup for a pending payment authorization. Every instance carries the same fixed id,
 * which PopupRegistry uses to look up its navigator, and the authorization itself is stored as a
 * Parcelable payload.
 */
package app.popup

import android.os.Parcelable
import com.galnobex.payment.auth_3d.data.network.contract.TransactionPendingAuthorization

class PopupInfo(payload: TransactionPendingAuthorization?) {

    val id: String
    val payload: Parcelable?

    init {
        // Because the id never varies, two instances are equal exactly when their payloads are
        // equal. A null payload contributes 0 to the hash, giving id.hashCode() * 31.
        id = "pending-3ds-payment"
        this.payload = payload
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PopupInfo) {
            return false
        }

        if (id != other.id) {
            return false
        }

        if (payload != other.payload) {
            return false
        }

        return true
    }

    public override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + (if (payload != null) payload.hashCode() else 0)
        return result
    }

    public override fun toString(): String {
        return "PopupInfo(" + "id=" + id + ", " + "payload=" + payload + ")"
    }
}
