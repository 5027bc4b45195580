package app.sdk

/**
 * One configured instance of the engagement SDK, handed to the handlers that log under it.
 */
class SdkInstance
