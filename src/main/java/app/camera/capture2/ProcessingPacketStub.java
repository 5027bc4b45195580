/*
 * Implements androidx.camera.core.e_2.a_2 through its one no-argument method b.
 */
package app.camera.capture2;

public final class ProcessingPacketStub implements androidx.camera.core.e_2.a_2 {
    public final void b() {
        throw null;
    }
}
