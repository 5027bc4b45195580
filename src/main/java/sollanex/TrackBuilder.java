package sollanex;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Abstract per-track state: lists of samples, sample entries and chunks, plus timing and spacing
 * fields, a track id and a header box. The timescale is fixed at 1,000,000 units per second.
 * Subclasses supply the writer and the duration.
 */
public abstract class TrackBuilder {

    public final ArrayList samples;

    public boolean finished;

    public int hSpacing;

    public int vSpacing;

    public final ArrayList entries;

    public long decodeTime;
    public TimeToSampleTable timeToSample;

    public IntPair sampleKey;
    public ArrayList pendingSamples;

    public final int timescale;
    public final int trackId;
    public final TrackHeaderBox trackHeader;

    public final ArrayList chunks;

    public TrackBuilder(int trackId, TrackHeaderBox trackHeader) {
        this.samples = new ArrayList();
        // -1 is the starting value for hSpacing, while vSpacing starts at 0.
        this.hSpacing = -1;

        this.vSpacing = 0;
        this.entries = new ArrayList();
        this.chunks = new ArrayList();

        this.trackId = trackId;
        this.trackHeader = trackHeader;
        this.timescale = 1000000;
    }

    public abstract HeaderBinding createWriter(SampleSink output) throws IOException;

    public abstract long getDuration();


    public final SampleAspectRatio buildSampleAspectRatio() {
        int hSpacing = 0;
        short vSpacing = 0;
        // entries must be non-empty, since get(0) throws otherwise. If the first entry is not a
        // VisualSampleEntry, the result is (0, 0).
        if (entries.get(0) instanceof VisualSampleEntry) {
            VisualSampleEntry vse = (VisualSampleEntry) entries.get(0);
            String[] path = {"pasp"};
            LinkedList result = new LinkedList();
            LinkedList pathList = new LinkedList();
            pathList.add(path[0]);
            Box.findBoxes(vse, pathList, result);
            // Only the first 'pasp' child is used; with none, the pair stays 1:1.
            Object[] found = result.toArray((Object[]) Array.newInstance(PixelAspectBox.class, 0));
            PixelAspectBox pasp = (PixelAspectBox) (found.length > 0 ? found[0] : null);
            IntPair par = new IntPair(1, 1);
            if (pasp != null) {
                par = new IntPair(pasp.hSpacing, pasp.vSpacing);
            }

            // Scales the entry's horizontal spacing by the pixel ratio with integer division; for
            // example, 4:3 and 720 gives 960. A 'pasp' vertical spacing of 0 throws
            // ArithmeticException.
            hSpacing = par.first * vse.hSpacing / par.second;
            vSpacing = vse.vSpacing;
        }
        return new SampleAspectRatio(hSpacing, vSpacing);
    }

}
