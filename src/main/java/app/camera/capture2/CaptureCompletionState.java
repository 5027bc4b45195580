/*
 * Mutable pair of public fields: a completer typed to Void and a boolean flag.
 */
package app.camera.capture2;

public final class CaptureCompletionState {
    public o3.b_2.a_2<Void> completer;
    public boolean completed;
}
