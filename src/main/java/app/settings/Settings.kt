package app.settings

/** The application's settings. */
interface Settings

object ApplicationSettings : Settings
