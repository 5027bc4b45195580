/*
 * Gson adapter that turns hyphenated status strings from JSON into EnablePaymentsStatus constants.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;

class EnablePaymentsResponse$EnablePaymentsStatusAdapter extends TypeAdapter<EnablePaymentsStatus> {
    private EnablePaymentsResponse$EnablePaymentsStatusAdapter() {
    }

    @Override
    public void write(JsonWriter out, EnablePaymentsStatus var) throws IOException {
    }

    @Override
    public EnablePaymentsStatus read(JsonReader in) throws IOException {
        // Turns the text into a constant name, so "failed-autoretry-scheduled" becomes
        // FAILED_AUTORETRY_SCHEDULED; text that matches no constant makes valueOf throw
        // IllegalArgumentException.
        return EnablePaymentsStatus.valueOf(in.nextString().replaceAll("-", "_").toUpperCase(Locale.ROOT));
    }
}
