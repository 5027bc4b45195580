package sollanex;

import java.nio.ByteBuffer;
import java.util.LinkedList;

/** A box whose body is its child boxes, written one after another. */
public class ContainerBox extends Box {
    public final LinkedList children = new LinkedList();

    public ContainerBox(BoxHeader header) {
        super(header);
    }

    @Override
    public void writeBody(ByteBuffer bb) {
        for (Object child : children) {
            ((Box) child).write(bb);
        }
    }
}
