// Stand-in for the MP4 muxer's 'pasp' box under its renamed name: a box TrackBuilder finds and casts to, with the pixel spacing pair it reads; no file shows the rest of its body, so it stays abstract.
package sollanex;

public abstract class PixelAspectBox extends Box {
    public int hSpacing;
    public int vSpacing;

    public PixelAspectBox(BoxHeader header) {
        super(header);
    }
}
