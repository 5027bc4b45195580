// Retrofit call adapters for the shortened Rx types (t_2, g_2, k_2, b_2, p_2): hands on to RxJava3CallAdapterFactory and wraps what it returns.
package dj0;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import org.reactivestreams.Publisher;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class RxCallAdapterFactory extends CallAdapter.Factory {
    private final CallAdapter.Factory real;

    private RxCallAdapterFactory(CallAdapter.Factory real) {
        this.real = real;
    }

    /** Calls run synchronously on the subscribing thread, as RxJava3CallAdapterFactory.create(). */
    public static RxCallAdapterFactory create() {
        return new RxCallAdapterFactory(RxJava3CallAdapterFactory.create());
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        Class<?> realRaw;
        if (raw == t_2.class) {
            realRaw = Single.class;
        } else if (raw == g_2.class) {
            realRaw = Flowable.class;
        } else if (raw == k_2.class) {
            realRaw = Maybe.class;
        } else if (raw == p_2.class) {
            realRaw = Observable.class;
        } else if (raw == b_2.class) {
            realRaw = Completable.class;
        } else {
            // Only the five shortened types are taken; a method returning the real Single,
            // Flowable, Maybe, Observable or Completable gets null here, although
            // RxJava3CallAdapterFactory itself would adapt it.
            return null;
        }
        Type realType = realRaw;
        if (returnType instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) returnType).getActualTypeArguments();
            realType = new Parameterized(realRaw, args);
        }
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) real.get(realType, annotations, retrofit);
        if (delegate == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public Object adapt(Call<Object> call) {
                Object adapted = delegate.adapt(call);
                if (raw == t_2.class) {
                    return Interop.single((SingleSource) adapted);
                } else if (raw == g_2.class) {
                    return Interop.flowable((Publisher) adapted);
                } else if (raw == k_2.class) {
                    return Interop.maybe((MaybeSource) adapted);
                } else if (raw == p_2.class) {
                    return Interop.observable((ObservableSource) adapted);
                }
                return Interop.completable((CompletableSource) adapted);
            }
        };
    }

    static final class Parameterized implements ParameterizedType {
        final Class<?> raw;
        final Type[] args;

        Parameterized(Class<?> raw, Type[] args) {
            this.raw = raw;
            this.args = args.clone();
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ParameterizedType && raw.equals(((ParameterizedType) o).getRawType())
                    && ((ParameterizedType) o).getOwnerType() == null
                    && Arrays.equals(args, ((ParameterizedType) o).getActualTypeArguments());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(args) ^ raw.hashCode();
        }
    }
}
