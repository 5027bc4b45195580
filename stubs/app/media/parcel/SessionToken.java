// Stand-in for media2's SessionToken (media2 is not on the class path) under its copy's name: the VersionedParcelable that MediaSessionTokenReader unwraps from a ParcelImpl.
package app.media.parcel;

import androidx.versionedparcelable.VersionedParcelable;

public interface SessionToken extends VersionedParcelable {
}
