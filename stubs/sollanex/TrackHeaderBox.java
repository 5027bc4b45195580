// Stand-in for the MP4 muxer's track header box under its renamed name: TrackBuilder only keeps the one it is given.
package sollanex;

public final class TrackHeaderBox {
}
