package app.types

/**
 * A type argument after substitution.
 */
interface SubstitutedArgument : KotlinType
