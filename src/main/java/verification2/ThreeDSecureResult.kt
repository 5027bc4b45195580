package verification2

/** Posted on the EventBus with a top-up's 3-D Secure outcome. */
class ThreeDSecureResult(val success: Boolean)
