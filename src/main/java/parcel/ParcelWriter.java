package parcel;

import android.os.Parcel;

/**
 * Writes a value to a parcel.
 * @param <L> Base type of the written value
 * @param <U> Subtype of L
 */
public interface ParcelWriter<L, U extends L>
{
	/**
	 * Writes target into dest. U only narrows the type parameter; the argument is typed L.
	 */
	void writeToParcel(L target, Parcel dest);
}
