/*
 * Ends the Press held in press without a release.
 */
package interaction

class PressCancel(val press: Press) : Interaction
