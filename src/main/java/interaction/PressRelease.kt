/*
 * Releases the Press it holds, and collectors drop that press.
 */
package interaction

class PressRelease(val press: Press) : Interaction
