// Stand-in for the MP4 muxer's video sample entry under its renamed name: a sample entry (a container of boxes) with the spacing TrackBuilder reads.
package sollanex;

public class VisualSampleEntry extends SampleEntryBox {
    public short hSpacing;
    public short vSpacing;

    public VisualSampleEntry(BoxHeader header) {
        super(header);
    }
}
