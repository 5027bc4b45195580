// Stand-in servers' app-update policy: the update an app of a given version must take (HARD below the minimum, SOFT below the latest).
package standin.server;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AppUpdateHandlers {
    private static final Pattern VERSION_CODE = Pattern.compile("\\((\\d+)\\)");

    static void register(StandInServer s) {
        s.on("GET", "app-updates", false, c -> {
            if (!"ANDROID".equals(c.query.get("platform"))) throw J.invalid("platform", "unknown platform");
            String header = c.header("GalnoBex-Version");
            Matcher m = header == null ? null : VERSION_CODE.matcher(header);
            long code = m != null && m.find() ? Long.parseLong(m.group(1)) : 0L;
            String update = code < s.store.minimumVersionCode ? "HARD" : code < s.store.latestVersionCode ? "SOFT" : "NONE";
            return J.o("requiredUpdate", update);
        });
    }
}
