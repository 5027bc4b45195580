/*
 * Holds one mutable request reference, which is null until assigned, for the consumers in this
 * package to read.
 */
package app.camera.capture2;

import app.camera.capture2.f_2;

public final class CaptureRequestHolder {
    public f_2 request;
}
