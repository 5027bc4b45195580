/*
 * Reads and writes VersionedParcel fields on an Android Parcel, each field framed by an int size
 * and an int field id. When writing, o starts a field by recording where its header goes and
 * writing a zero size placeholder, and closeFieldHeader later patches that size once the field's
 * data is written. When reading, h walks headers from mCur toward mEnd, jumping by each size,
 * until it reaches the wanted id, leaving the parcel positioned at that field's data. a creates a
 * nested instance over the same Parcel from the current position, passing on the three caches.
 */
package app.media.parcel;

import android.melon.com.database.entity.TextHelpers;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelVersionedParcel extends VersionedParcel {

    /**
     * Maps a field id to the parcel position where its size placeholder was written, so
     * closeFieldHeader can patch it.
     */
    public final SparseIntArray mPositionLookup;
    public final String mPrefix;

    public final Parcel mParcel;
    /**
     * mStart and mEnd bound the region this instance reads; mCur is the position of the next
     * header h will read.
     */
    public final int mStart;
    public final int mEnd;
    public int mCur;
    /**
     * Id of the field being written whose size is not yet patched; negative means none.
     */
    public int mNextField = -1;
    /**
     * Id from the last header h consumed; -1 until the first read.
     */
    public int mCurrentField = -1;

    @Override
    public final ParcelVersionedParcel a() {
        // The child ends at mEnd if nothing has been read yet, otherwise at mCur, which after h is
        // the end of the current field.
        Parcel _new = mParcel;
        return new ParcelVersionedParcel(
                _new, _new.dataPosition(), mCur == mStart ? mEnd : mCur,
                TextHelpers.appendBoth(new StringBuilder(), mPrefix, "  "),
                a, b, c);
    }


    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.a_2<String, Method>(),
                new androidx.collection.a_2<String, Method>(), new androidx.collection.a_2<String, Class>());
    }

    public ParcelVersionedParcel(
            Parcel p, int start, int end, String prefix,
            androidx.collection.a_2<String, Method> readCache,
            androidx.collection.a_2<String, Method> writeCache,
            androidx.collection.a_2<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        mPositionLookup = new SparseIntArray();

        mParcel = p;
        mStart = start;
        mEnd = end;
        mCur = mStart;
        mPrefix = prefix;
    }

    @Override
    public final boolean h(int fieldId) {
        // Each pass first checks the header read on the previous pass, so a true result leaves the
        // parcel just past the matching header, at the field's data.
        while (mCur < mEnd) {
            if (mCurrentField == fieldId) {
                return true;
            }
            String currentString = String.valueOf(mCurrentField);
            String expectedString = String.valueOf(fieldId);
            // Ids are compared as decimal strings: with current 7 and wanted 12, "7" sorts after
            // "12" and the search stops with false.
            if (currentString.compareTo(expectedString) > 0) {
                return false;
            }

            // Skip what we don't need
            int bundleEnd = mCur;
            Parcel p = mParcel;
            p.setDataPosition(bundleEnd);
            int size = p.readInt();
            mCurrentField = p.readInt();
            // size counts the two header ints too, so adding it to mCur lands on the next header.
            mCur += size;
        }

        // When the region runs out, the result depends only on the last header read.
        return mCurrentField == fieldId;
    }

    @Override
    public final void o(int fieldId) {
        // The previous field's size has to be patched before this new header moves the write
        // position on.
        closeFieldHeader();
        mNextField = fieldId;
        mPositionLookup.put(fieldId, mParcel.dataPosition());
        s(0); // We'll place the size here when we close this field
        s(fieldId);
    }

    public final void closeFieldHeader() {
        if (mNextField >= 0) {
            int ref = mPositionLookup.get(mNextField);
            int data = mParcel.dataPosition();
            Parcel p = mParcel;
            p.setDataPosition(ref);
            // Example: placeholder at 100 and data written up to 124 gives size 24, covering both
            // header ints and 16 data bytes; h adds 24 to mCur 100 to reach the next header at
            // 124.
            int size = (data - ref);
            p.writeInt(size);
            p.setDataPosition(data);
        }
    }

    @Override
    public final CharSequence g() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(mParcel);
    }

    @Override
    public final void r(CharSequence sequence) {
        TextUtils.writeToParcel(sequence, mParcel, 0);
    }

    @Override
    public final <T extends Parcelable> T k() {
        // Uses this class's loader so Parcelable classes visible to it can be instantiated.
        ClassLoader classLoader = ParcelVersionedParcel.class.getClassLoader();
        return mParcel.readParcelable(classLoader);
    }

    @Override
    public final String m() {
        return mParcel.readString();
    }

    @Override
    public final void s(int val) {
        mParcel.writeInt(val);
    }

    @Override
    public final void v(String val) {
        mParcel.writeString(val);
    }

    @Override
    public final void u(Parcelable p) {
        mParcel.writeParcelable(p, 0);
    }

    @Override
    public final byte[] f() {
        Parcel p = mParcel;
        int len = p.readInt();
        // A negative length is the null marker q writes.
        if (len < 0) {
            return null;
        }
        byte[] ret = new byte[len];
        // readByteArray consumes the length writeByteArray stored, so each array carries two
        // length ints, matching the write side.
        p.readByteArray(ret);
        return ret;
    }

    @Override
    public final void q(byte[] b) {
        if (b != null) {
            Parcel p = mParcel;
            p.writeInt(b.length);
            p.writeByteArray(b);
        } else {
            mParcel.writeInt(-1);
        }
    }

    @Override
    public final void p(boolean val) {
        // Booleans travel as ints; e treats any non-zero int as true.
        mParcel.writeInt(val ? 1 : 0);
    }

    @Override
    public final boolean e() {
        return mParcel.readInt() != 0;
    }

    @Override
    public final int i() {
        return mParcel.readInt();
    }
}
