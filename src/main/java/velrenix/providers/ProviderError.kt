/*
 * Single shared value placed in a CategoryItem's Left to mark a row that has no category data.
 */
package velrenix.providers

object ProviderError
