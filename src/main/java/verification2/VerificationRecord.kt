/*
 * Serializable record of one verification attempt, holding its type (phone or PIN) and a nullable
 * status and message.
 */
package verification2

import com.galnobex.mpsdk.firebase.message.VerificationStatus
import java.io.Serializable

class VerificationRecord(
    val type: VerificationType2,
    val status: VerificationStatus?,
    val message: String?
) : Serializable {
    enum class VerificationType2 {
        PHONE,
        PIN
    }
}
