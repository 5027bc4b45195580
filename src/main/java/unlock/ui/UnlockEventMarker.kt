/*
 * Declares no members, so implementing it only tags a type.
 */
package unlock.ui

interface UnlockEventMarker
