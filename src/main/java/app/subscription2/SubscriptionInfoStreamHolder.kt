/*
 * Holds a single SubscriptionInfoStream instance.
 */
package app.subscription2

class SubscriptionInfoStreamHolder(val infoStream: SubscriptionInfoStream)
