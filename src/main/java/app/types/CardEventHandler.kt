package app.types

/**
 * A type written through a type alias.
 */
interface CardEventHandler : KotlinType
