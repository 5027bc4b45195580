// Stand-in for the MP4 muxer's sample output under its renamed name: TrackBuilder names it as a parameter type only.
package sollanex;

public interface SampleSink {
}
