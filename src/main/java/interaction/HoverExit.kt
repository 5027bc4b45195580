/*
 * Ends the hover begun by the HoverEnter held in enter.
 */
package interaction

class HoverExit(val enter: HoverEnter) : Interaction
