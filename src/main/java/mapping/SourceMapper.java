package mapping;

/** Maps a success value to the source that is subscribed next (an Rx function). */
public interface SourceMapper extends ij0.f_2 {
}
