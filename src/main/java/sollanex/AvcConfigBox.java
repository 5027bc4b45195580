/*
 * Writes an 'avcC' box from a profile, a level and the lists of SPS and PPS buffers. The body is a
 * version byte of 1, then the profile, a compatibility byte that is always 0, the level and a byte
 * of all ones. Next come an SPS count with the parameter sets, then a PPS count with the parameter
 * sets.
 */
package sollanex;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AvcConfigBox extends Box {
    public List<ByteBuffer> sequenceParameterSets;
    public List<ByteBuffer> pictureParameterSets;
    public final int profileIndication;
    public final int profileCompatibility;
    public final int levelIndication;

    public AvcConfigBox(int profileIndication, int levelIndication, ArrayList sequenceParameterSets, ArrayList pictureParameterSets) {
        super(new BoxHeader("avcC"));
        this.sequenceParameterSets = new ArrayList();
        this.pictureParameterSets = new ArrayList();

        this.profileIndication = profileIndication;
        this.profileCompatibility = 0;
        this.levelIndication = levelIndication;
        this.sequenceParameterSets = sequenceParameterSets;
        this.pictureParameterSets = pictureParameterSets;
    }

    @Override
    public final void writeBody(ByteBuffer bb) {
        bb.put((byte) 1);
        bb.put((byte) this.profileIndication);
        bb.put((byte) this.profileCompatibility);
        bb.put((byte) this.levelIndication);
        bb.put((byte) -1);
        int nSps = this.sequenceParameterSets.size();
        // OR with 224 sets the top three bits and leaves the count in the low five bits; for
        // example, 2 SPS gives 0xE2. A count above 31 would spill into those top bits.
        bb.put((byte) (nSps | 224));

        ByteBuffer spsByteBuffer;
        short spsSize;
        // The loop's update clause writes each payload after its size and leading byte. The size
        // is the buffer's remaining bytes plus one for the extra byte 103, so a 10-byte SPS gets
        // size 11.
        for (Iterator it = this.sequenceParameterSets.iterator(); it.hasNext(); BufferUtils.write(bb, spsByteBuffer)) {
            spsByteBuffer = (ByteBuffer) it.next();
            spsSize = (short) (spsByteBuffer.remaining() + 1);
            bb.putShort(spsSize);
            bb.put((byte) 103);
        }

        int nPps = this.pictureParameterSets.size();
        // Unlike the SPS count, the PPS count is written as a whole byte with no bits ORed in.
        bb.put((byte) nPps);

        ByteBuffer ppsByteBuffer;
        short ppsSize;
        // Same layout as the SPS loop, but the leading byte is 104. For example, a 4-byte PPS is
        // written as size 5, then 104, then the payload.
        for (Iterator it = this.pictureParameterSets.iterator(); it.hasNext(); BufferUtils.write(bb, ppsByteBuffer)) {
            ppsByteBuffer = (ByteBuffer) it.next();
            ppsSize = (short) (ppsByteBuffer.remaining() + 1);
            bb.putShort(ppsSize);
            bb.put((byte) 104);
        }

    }
}
