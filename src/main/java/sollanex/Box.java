/*
 * Base class for the box writers. write reserves 8 header bytes, lets the subclass's writeBody
 * fill the body and then back-fills the size and type through a duplicate buffer left at the box
 * start. describe feeds toString, and findBoxes walks ContainerBox children along a path of type
 * tags.
 */
package sollanex;

import app.screen.LoggerProvider;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class Box {
    public final BoxHeader header;

    public Box(BoxHeader header) {
        this.header = header;
    }

    public final void write(ByteBuffer bb) {
        // The duplicate shares content with bb but keeps its own position at the box start, so the
        // header can be written after the body length is known.
        ByteBuffer bb2 = bb.duplicate();
        int headerSizeRemaining = Math.min(bb.remaining(), 8);
        ((Buffer) bb).position(bb.position() + headerSizeRemaining);
        this.writeBody(bb);
        BoxHeader head = this.header;
        int bytesWritten = bb.position() - bb2.position();
        // bytesWritten includes the 8 reserved bytes, so the size is the body length plus the
        // header length. For example, a 20-byte body gives 28 - 8 + 8 = 28. The 16-byte branch
        // depends on the size already stored in the header before this line.
        head.size = (long) (bytesWritten - 8 + (head.size > 4294967296L ? 16 : 8));
        if (head.size > 4294967296L) {
            bb2.putInt(1);
        } else {
            bb2.putInt((int) head.size);
        }

        bb2.put(LoggerProvider.toBytes(head.type));
        if (head.size > 4294967296L) {
            bb2.putLong(head.size);
        }

    }

    public abstract void writeBody(ByteBuffer bb);

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        this.describe(sb);
        return sb.toString();
    }

    public void describe(StringBuilder sb) {
        sb.append("'" + this.header.type + "'");
    }

    /**
     * Removes the first tag, recurses into each child whose type matches (a null tag matches any
     * child) and puts the tag back, so siblings see the same path. When the path is empty, the
     * current box is added to the result; with path ["pasp"], each direct 'pasp' child is
     * collected.
     */
    public static void findBoxes(Box box, LinkedList path, LinkedList result) {
        if (path.size() > 0) {
            String tag = (String) path.remove(0);
            if (box instanceof ContainerBox) {
                ContainerBox cb = (ContainerBox) box;
                Iterator it = cb.children.iterator();

                while (it.hasNext()) {
                    Box child = (Box) it.next();
                    if (tag == null || tag.equals(child.header.type)) {
                        findBoxes(child, path, result);
                    }
                }
            }

            path.add(0, tag);
        } else {
            result.add(box);
        }

    }

}
