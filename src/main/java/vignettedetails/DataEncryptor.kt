package vignettedetails

import android.os.Bundle
import androidx.navigation.NavArgs

/** The vignette details screen's arguments: the id of the vignette shown, under the key the host puts it ("vignetteId"). */
data class DataEncryptor(val vignetteId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DataEncryptor =
            DataEncryptor(requireNotNull(bundle.getString("vignetteId")) { "Required argument \"vignetteId\" is missing" })
    }
}
