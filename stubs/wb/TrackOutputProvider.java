// Stand-in for ExoPlayer's ExtractorOutput under its shortened name: track hands out the output of one track by id and track type.
package wb;

public interface TrackOutputProvider {
    TrackOutput track(int id, int type);
}
