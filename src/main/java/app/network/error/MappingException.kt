package app.network.error

/**
 * Throwable that carries a message and, optionally, the cause it wraps.
 */
class MappingException : Throwable {
  /**
   * The cause comes first here, unlike Throwable's own (message, cause) order.
   */
  constructor(message: String?) : super(message, null)
  constructor(exception: Throwable?, message: String?) : super(message, exception)
}
