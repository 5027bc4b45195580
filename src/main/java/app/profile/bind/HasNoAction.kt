/*
 * Boolean provider that returns false regardless of the presenter.
 */
package app.profile.bind

class HasNoAction(val presenter: ProfileEditViewModel) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return false
    }
}
