/*
 * Converts android Uri values to and from JSON strings for Gson, applied through @JsonAdapter on
 * fields such as Contact's photo URI. Because it implements the raw interfaces, Gson hands it
 * plain Objects.
 */
package com.galnobex.extras;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class GsonUriTypeHierarchyAdapter implements JsonDeserializer, JsonSerializer {
    @Override // com.google.gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Any string becomes a Uri, since Uri.parse does not validate its input.
        return Uri.parse(json.getAsString());
    }

    @Override // com.google.gson.JsonSerializer
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // Throws ClassCastException if the adapter is put on a field that is not a Uri.
        return new JsonPrimitive(((Uri) src).toString());
    }
}
