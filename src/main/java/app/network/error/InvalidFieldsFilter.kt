package app.network.error

/**
 * Filter that rejects the "invalidFields" entry.
 */
object InvalidFieldsFilter : (Map.Entry<*, *>) -> Boolean {
  
  override fun invoke(field: Map.Entry<*, *>): Boolean {
    // Keys must be non-null Strings; any other key makes the cast throw.
    return field.key as String != "invalidFields"
  }
}
