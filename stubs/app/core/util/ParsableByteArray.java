// Stand-in for ExoPlayer's ParsableByteArray under its copy's name (the RTP payload readers read its position and limit as fields, which the real class keeps private): only those two fields.
package app.core.util;

public final class ParsableByteArray {
    public int position;
    public int limit;
}
