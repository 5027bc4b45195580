package profile

/**
 * Declares no members: it tags the landing flow's profile screens, which go back to the flow's
 * start.
 */
interface ProfileView
