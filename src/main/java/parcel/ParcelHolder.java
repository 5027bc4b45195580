package parcel;

/**
 * Holder of a parcel value: Parceler's ParcelWrapper, which Parcels.unwrap reads.
 * @param <T> Type of the parcel value
 */
public interface ParcelHolder<T> extends org.parceler.ParcelWrapper<T>
{
	/** Returns the held parcel value */
	T getParcel();
}
