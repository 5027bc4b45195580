/*
 * Implements ResourceProvider by forwarding each call to the given provider, and also holds a
 * nullable subscription flow factory.
 */
package app.velrenix.mapping

import app.resources.ResourceProvider
import velrenix.subscriptions.SubscriptionFlowFactory

class ResourceManagerDelegate(
    private val resourceManager: ResourceProvider,
    private val repository: SubscriptionFlowFactory?
): ResourceProvider by resourceManager
