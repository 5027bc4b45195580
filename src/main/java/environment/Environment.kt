package environment

/** The backend environment, as the Google Pay client configuration names it. */
typealias Environment = BeEnvironment
