// Stand-in for the MP4 muxer's 'pasp' box under its renamed name: a box TrackBuilder finds and casts to; no file shows its body, so it stays abstract.
package sollanex;

public abstract class PixelAspectBox extends Box {
    public PixelAspectBox(BoxHeader header) {
        super(header);
    }
}
