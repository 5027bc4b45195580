/*
 * Pairs a profile with an untyped list; EitherZipper passes it to zipWith.
 */
package app.activity

import domain.profile.UserProfile

class PagePairFactory : (UserProfile, List<*>) -> Pair<UserProfile, List<*>> {
    override operator fun invoke(user: UserProfile, points: List<*>): Pair<UserProfile, List<*>> =
        Pair(user, points)
}
