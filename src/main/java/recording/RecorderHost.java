package recording;

/** Holds the recorder in use; its Listener hears the audio source's silence changes for it. */
public class RecorderHost {
    public Object recorder;

    public static class Listener {
        public final RecorderHost outer;

        public Listener(RecorderHost outer) {
            this.outer = outer;
        }
    }
}
