/*
 * Marks the end of the StartInteraction held in start.
 */
package interaction

class EndInteraction(val start: StartInteraction) : Interaction
