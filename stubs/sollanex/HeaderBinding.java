// Stand-in for the MP4 muxer's track writer under its renamed name: TrackBuilder names it as a return type only.
package sollanex;

public interface HeaderBinding {
}
