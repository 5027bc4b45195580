package session

/** Keeps the session token that authenticates the user's requests. */
interface TokenStore {
    fun getUserToken(): String?

    fun putUserToken(token: String)
}
