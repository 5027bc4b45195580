package auth

/**
 * Tag of the requests whose response hands out a session token: the X-AUTH-TOKEN header of their
 * response is kept (see AuthTokenInterceptor).
 */
object AuthRequestTag
