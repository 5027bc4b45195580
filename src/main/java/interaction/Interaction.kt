package interaction

/**
 * One event of a component's interaction source (press, hover, focus and their ends).
 */
interface Interaction
