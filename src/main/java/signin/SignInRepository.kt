/*
 * Declares one sign-in call that takes a scope string and returns nj0.b_2.
 */
package signin

interface SignInRepository {
    fun signIn(scope: String): nj0.b_2
}
