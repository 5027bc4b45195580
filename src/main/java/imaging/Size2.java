/*
 * Immutable width-and-height pair used for image sizing. Equality and hashing use both dimensions,
 * ordering uses area alone, and fitWithin and cover rescale this size against another while
 * keeping this size's aspect ratio.
 */
package imaging;

public final class Size2 implements Comparable<Size2> {
    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int compareTo(Size2 other) {
        // Ordering uses area only, so 640x480 (307200) sorts below 800x400 (320000), and 2x3
        // against 3x2 compares 0 even though equals says they differ.
        int areaOther = other.height * other.width;
        int areaThis = this.height * this.width;
        return areaOther < areaThis ? 1 : areaOther > areaThis ? -1 : 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other == null || Size2.class != other.getClass()) {
                return false;
            }

            Size2 other2 = (Size2) other;
            if (this.width != other2.width || this.height != other2.height) {
                return false;
            }
        }

        return true;
    }

    public final Size2 fitWithin(Size2 other) {
        int thisWidth = other.width;
        int thisHeight = other.height;
        int otherWidth = this.width;
        int otherHeight = this.height;
        // thisWidth and thisHeight hold other's values. If this ratio is at least as wide, the
        // width is pinned to other's, so 1920x1080 within 640x640 gives 640x360; integer division
        // truncates.
        return otherWidth * thisHeight >= thisWidth * otherHeight ? new Size2(thisWidth, otherHeight * thisWidth / otherWidth) : new Size2(otherWidth * thisHeight / otherHeight, thisHeight);
    }

    @Override
    public final int hashCode() {
        return (this.width * 31) + this.height;
    }

    public final Size2 cover(Size2 other) {
        int thisWidth = other.width;
        int thisHeight = other.height;
        int otherWidth = this.width;
        int otherHeight = this.height;
        // The test is reversed, so the result fills other in both directions: 1920x1080 covering
        // 640x640 gives 1137x640, since 1228800/1080 truncates to 1137.
        return otherWidth * thisHeight <= thisWidth * otherHeight ? new Size2(thisWidth, otherHeight * thisWidth / otherWidth) : new Size2(otherWidth * thisHeight / otherHeight, thisHeight);
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
