/*
 * Wraps each occupation key string in a UserOccupation, and serves as the mapping step in
 * OccupationsMapper.
 */
package app.occupation.mapping

import com.galnobex.occupation.domain.UserOccupation

internal object OccupationFactory : (String) -> UserOccupation {
    override fun invoke(key: String): UserOccupation = UserOccupation(key)
}
