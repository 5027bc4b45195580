package gpay

import android.os.Parcelable

/** A Google Pay failure that is reported as such rather than read as "not available". */
interface GPayFailure : Parcelable
