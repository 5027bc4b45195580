package video;

/** A recorder with its audio state. */
public abstract class RecorderImpl {
    public final RecorderState state;

    protected RecorderImpl(RecorderState state) {
        this.state = state;
    }
}
