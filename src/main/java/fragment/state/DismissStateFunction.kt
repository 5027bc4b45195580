package fragment.state

/** A state change held back until the screen can take it. */
typealias DismissStateFunction = () -> Unit
