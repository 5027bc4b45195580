package app.types

/**
 * A type in the descriptor model.
 */
interface KotlinType
