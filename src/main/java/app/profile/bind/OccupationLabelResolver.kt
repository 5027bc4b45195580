/*
 * Turns an occupation into its display label through the profile view model's getString lookup.
 */
package app.profile.bind

import com.galnobex.occupation.domain.UserOccupation

class OccupationLabelResolver(private val profileViewModel: ProfileViewModel) : (UserOccupation?) -> String {

    override fun invoke(occupation: UserOccupation?): String {
        // A null occupation or a null occupationType both yield an empty string rather than null.
        return occupation?.occupationType?.let { occupationType ->
            profileViewModel.getString(occupationType)
        } ?: ""
    }
}
