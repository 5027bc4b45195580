package app.callbacks4;

/** The shared part of capture sessions: the state callback told of each session's lifecycle. */
public abstract class CaptureSessionBase {
    public StateCallback stateCallback;

    /** Told of a session's lifecycle. */
    public interface StateCallback {
        void onSessionFinished(CaptureSessionHandle session);
    }
}
