// Stand-in for the MP4 muxer's display size under its renamed name: the two values TrackBuilder builds it from.
package sollanex;

public final class SampleAspectRatio {
    public final int hSpacing;
    public final short vSpacing;

    public SampleAspectRatio(int hSpacing, short vSpacing) {
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
    }
}
