/*
 * Ends the focus started by the Focus held in focus.
 */
package interaction

class Unfocus(val focus: Focus) : Interaction
