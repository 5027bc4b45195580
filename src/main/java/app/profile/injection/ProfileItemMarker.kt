/*
 * Empty marker interface; it declares no members and only tags the types that implement it.
 */
package app.profile.injection

interface ProfileItemMarker
