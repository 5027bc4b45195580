package restclient

/** The details of an input error that disables sign-in for a while: how long, in milliseconds. */
class ErrorDetails(val duration: Long)
