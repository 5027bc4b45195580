package app.registration.steps

/** A step of the sign-up flow that the personal-details screen reports when it is passed. */
sealed class RegistrationStep {
    /** The personal details were saved: the flow ends with its success message. */
    object SuccessMessage : RegistrationStep()
}
