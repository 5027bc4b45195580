// Stand-in for a private lambda of commons-lang3's ArchUtils (R8 name a): adds a processor under an architecture
// key. ArchUtils' own map is private, so keys added here are kept in this class's map; a key already known to
// ArchUtils or added before is refused as ArchUtils refuses it.
package commonslang3;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArchUtils;
import org.apache.commons.lang3.arch.Processor;

public final class ArchUtilsLambdas {
    private static final Map<String, Processor> ADDED = new HashMap<>();

    private ArchUtilsLambdas() {
    }

    public static synchronized void a(Processor processor, String key) {
        if (ArchUtils.getProcessor(key) != null || ADDED.containsKey(key)) {
            throw new IllegalStateException("Key " + key + " already exists in processor map");
        }
        ADDED.put(key, processor);
    }
}
