package environment

/** The backend environment an EnvironmentConfig was built for. */
interface BeEnvironment
