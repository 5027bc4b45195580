package parcel;

/**
 * Holder of a parcel value.
 * @param <T> Type of the parcel value
 */
public interface ParcelHolder<T>
{
	/** Returns the held parcel value */
	T getParcel();
}
