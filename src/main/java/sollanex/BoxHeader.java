/*
 * Holds a box's type tag and its size, which Box.write sets when it writes the box.
 */
package sollanex;

public final class BoxHeader {
    public long size;
    public final String type;

    public BoxHeader(String type) {
        this.type = type;
    }

    public BoxHeader(String type, int uuid) {
        this.size = 0L;
        this.type = type;
    }
}
