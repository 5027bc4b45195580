/*
 * Base for Gson type adapters that gives each adapter instance its own plain Gson for nested
 * conversions.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class GenericTypeAdapter<T> extends TypeAdapter<T> {
    protected Gson gson = new Gson();
}
