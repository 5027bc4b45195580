package callbacks;

/** A retry step that is posted to a handler (with a token, so it can be removed again). */
public interface KYCDocumentsUploadContentKt extends Runnable {
}
