/*
 * Describes one navigation action, identified by a resource id, that carries a VehicleType under
 * the bundle key vehicleType. The arguments bundle is built anew on every read. Equality and hash
 * depend only on vehicleType, so two directions with equal types compare equal.
 */
package vignettes.selecttype

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galnobex.R
import com.galnobex.vignettes.domain.model.VehicleType
import java.io.Serializable

class SelectTypeToDurationDirections(
    val vehicleType: VehicleType
) : NavDirections {

    override val actionId: Int = R.id.action_vignettesSelectTypeFragment_to_vignettesSelectDurationFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared VehicleType class, not on the runtime value;
            // Parcelable takes precedence when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(VehicleType::class.java)) {
                result.putParcelable("vehicleType", this.vehicleType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VehicleType::class.java)) {
                result.putSerializable("vehicleType", this.vehicleType as Serializable)
            } else {
                // Reached only if VehicleType implements neither interface, and it surfaces when
                // arguments is read, not at construction.
                throw UnsupportedOperationException(
                    VehicleType::class.java.name + " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SelectTypeToDurationDirections

        if (vehicleType != other.vehicleType) return false
        return true
    }

    override fun hashCode(): Int {
        return vehicleType.hashCode()
    }

    override fun toString(): String {
        return "ActionVignettesSelectTypeFragmentToVignettesSelectDurationFragment(vehicleType=$vehicleType)"
    }
}
