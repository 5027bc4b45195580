/*
 * Gson type adapter that turns a Date into text in one SimpleDateFormat pattern and back, with US
 * locale and UTC so the result does not depend on the device's settings. A JSON null maps to a
 * Java null in both directions, and each read or write builds its own formatter from the stored
 * pattern.
 */
package com.galnobex.mpsdk.common;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Reads and writes dates as text in the given pattern, in UTC. */
public class GsonDateAdapter extends TypeAdapter<Date> {

    private final String pattern;

    public GsonDateAdapter(String pattern) {
        this.pattern = pattern;
    }

    /**
     * SimpleDateFormat is not thread-safe, so a new one per call keeps concurrent reads and writes
     * from sharing its state.
     */
    private SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(format().format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            return format().parse(text);
        } catch (ParseException e) {
            // Text that does not fit the pattern becomes Gson's unchecked JsonParseException,
            // which carries the raw text.
            throw new JsonParseException(text, e);
        }
    }
}
