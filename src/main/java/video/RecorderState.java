package video;

/**
 * The audio state of a recorder: whether its audio source is silenced and the error that stands for
 * it; notifyChanged tells the listeners after a change.
 */
public abstract class RecorderState {
    public boolean silenced;
    public Throwable error;

    public abstract void notifyChanged();
}
