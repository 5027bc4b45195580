package user

/**
 * The signed-in user, as far as analytics needs to know it.
 */
data class UserLogIn(val userId: String)
