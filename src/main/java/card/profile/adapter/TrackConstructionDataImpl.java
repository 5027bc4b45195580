/*
 * Wraps one track's construction data from a version-2 JSON profile, turning each of its four
 * string fields into bytes through ByteArray.of(...).getBytes() on every call.
 * ContactlessPaymentDataImpl creates one of these per track present.
 */
package card.profile.adapter;

import com.sylatix.mpsdk.card.profile.v2.TrackConstructionDataV2Json;
import com.sylatix.mpsdk.componentinterface.TrackConstructionData;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

public final class TrackConstructionDataImpl implements TrackConstructionData {

    /**
     * Held by reference; no field is validated or converted up front.
     */
    public final TrackConstructionDataV2Json trackJson;

    public TrackConstructionDataImpl(TrackConstructionDataV2Json trackJson) {
        this.trackJson = trackJson;
    }

    @Override
    public byte[] getNAtc() {
        return ByteArray.of(trackJson.nAtc).getBytes();
    }

    @Override
    public byte[] getPCvc3() {
        return ByteArray.of(trackJson.pCvc3).getBytes();
    }

    @Override
    public byte[] getPUnAtc() {
        return ByteArray.of(trackJson.pUnAtc).getBytes();
    }

    @Override
    public byte[] getTrackData() {
        return ByteArray.of(trackJson.trackData).getBytes();
    }
}
