/*
 * Holds a resource provider as a public property and nothing more.
 */
package app.transactions.history

import app.resources.ResourceProvider

class TransactionLabels(
        val resourceManager: ResourceProvider
)
