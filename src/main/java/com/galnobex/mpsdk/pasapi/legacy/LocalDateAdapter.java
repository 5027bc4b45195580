/*
 * Gson adapter for LocalDate that uses the plain year-month-day pattern for both reading and
 * writing.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import app.support2.LottieAndCacheHelper;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateAdapter extends TypeAdapter<LocalDate> {
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    @Override
    public LocalDate read(JsonReader jsonReader) throws IOException {
        String strNextString = jsonReader.nextString();
        // A blank string reads as a null date; any other text must fit the pattern exactly, or
        // parsing throws.
        return LottieAndCacheHelper.isNullOrBlank(strNextString) ? null : LocalDate.from(DateTimeFormatter.ofPattern(DATE_PATTERN).parse(strNextString));
    }

    @Override
    public void write(JsonWriter jsonWriter, LocalDate localDate) throws IOException {
        // A null date writes nothing at all, not a JSON null.
        if (localDate == null) {
            return;
        }
        jsonWriter.value(DateTimeFormatter.ofPattern(DATE_PATTERN).format(localDate));
    }
}
