// Stand-in for an R8-outlined Retrofit service creation under ML Kit's shortened name: checks the
// Retrofit parameter and the created service for null as Kotlin does, then hands on to Retrofit.create.
package com.google.android.gms.internal.mlkit_common;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class a_2 {
    public static Object c(Retrofit retrofit, String parameterName, Class<?> service, String expression) {
        Intrinsics.checkNotNullParameter(retrofit, parameterName);
        Object created = retrofit.create(service);
        Intrinsics.checkNotNullExpressionValue(created, expression);
        return created;
    }
}
