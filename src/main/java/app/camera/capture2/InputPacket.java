/*
 * Immutable value object that carries a processing request together with its image proxy; it is
 * the concrete ProcessingPacket in this package. Both parts must be non-null at construction.
 * Equality, hashing and toString are all built from the two fields, so a packet can serve as a map
 * key or a set member.
 */
package app.camera.capture2;

import java.util.Objects;

import app.camera.capture2.f_2;

public final class InputPacket extends ImageCaptureController.ProcessingPacket {
    public final androidx.camera.core.i_2 imageProxy;
    public final f_2 processingRequest;

    public InputPacket(f_2 processingRequest, androidx.camera.core.i_2 imageProxy) {
        // The checks run in field order, so a null request reports "Null processingRequest" even
        // when the proxy is also null.
        Objects.requireNonNull(processingRequest, "Null processingRequest");
        this.processingRequest = processingRequest;
        Objects.requireNonNull(imageProxy, "Null imageProxy");
        this.imageProxy = imageProxy;
    }

    @Override
    public final androidx.camera.core.i_2 getImageProxy() {
        return this.imageProxy;
    }

    @Override
    public final f_2 getProcessingRequest() {
        return this.processingRequest;
    }

    @Override
    public final String toString() {
        return "InputPacket{processingRequest=" + this.processingRequest + ", imageProxy=" + this.imageProxy + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ProcessingPacket subtype can match, not only InputPacket, because the comparison
        // goes through the getters. Two packets from different implementations with equal parts
        // therefore compare equal.
        if (obj instanceof ImageCaptureController.ProcessingPacket) {
            ImageCaptureController.ProcessingPacket processingPacket = (ImageCaptureController.ProcessingPacket) obj;
            if (this.processingRequest.equals(processingPacket.getProcessingRequest()) && this.imageProxy.equals(processingPacket.getImageProxy())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fixed multiplier 1000003 mixes the request hash before it is XORed with the proxy
        // hash. This uses the same two fields as equals, so equal packets always hash alike.
        return ((this.processingRequest.hashCode() ^ 1000003) * 1000003) ^ this.imageProxy.hashCode();
    }
}
