/*
 * Holds one SignInRepository in a public read-only property, with no other behavior.
 */
package signin

class SignInRepositoryHolder(
    val signInRepository: SignInRepository
) {
}
