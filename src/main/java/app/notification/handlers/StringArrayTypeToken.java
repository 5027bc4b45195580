package app.notification.handlers;

import com.google.gson.reflect.TypeToken;

/**
 * Captures String[] as a Gson type, so PollHandler can parse a JSON array of strings.
 */
class StringArrayTypeToken extends TypeToken<String[]> {
    public StringArrayTypeToken() {
        super();
    }
}
