package app.profile.bind

/** The profile or the country list could not be loaded; the screen shows the generic error state for it. */
class ProfileLoadError : Exception()
