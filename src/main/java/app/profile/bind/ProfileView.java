/*
 * Marker interface with no methods; the view model returns an instance that ProfileClickListener
 * casts to MyProfileActivity.
 */
package app.profile.bind;

public interface ProfileView {

}
