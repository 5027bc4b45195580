// Stand-in for Google Tag Manager's DataLayer (not served): pushed values are merged into a map
// held in memory.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

/**
 * Pushed values go into a plain in-memory map, so a pushed nested map replaces the old one instead
 * of merging into it, and pushed events start no tags.
 */
public class DataLayer {
    public static final String EVENT_KEY = "event";
    private final Map<String, Object> model = new HashMap<>();

    public synchronized void push(String key, Object value) {
        model.put(key, value);
    }

    public synchronized void push(Map<String, Object> update) {
        model.putAll(update);
    }

    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> event = new HashMap<>(update);
        event.put(EVENT_KEY, eventName);
        push(event);
    }

    public synchronized Object get(String key) {
        return model.get(key);
    }

    public static Map<String, Object> mapOf(Object... objects) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < objects.length; i += 2) map.put(String.valueOf(objects[i]), objects[i + 1]);
        return map;
    }
}
