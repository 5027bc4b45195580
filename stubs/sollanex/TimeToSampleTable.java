// Stand-in for the MP4 muxer's time-to-sample table under its renamed name: TrackBuilder names it as a field type only.
package sollanex;

public final class TimeToSampleTable {
}
