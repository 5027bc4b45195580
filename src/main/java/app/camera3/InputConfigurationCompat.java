/*
 * Wraps a camera2 InputConfiguration in an impl object so callers hold one compat type. The static
 * factory picks the impl by API level and returns null for null input. The wrapper's equality,
 * hashing and string form all delegate to the impl, which in turn delegates to the wrapped
 * platform configuration.
 */
package app.camera3;

import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import java.util.Objects;

public final class InputConfigurationCompat {

    public final InputConfigurationInterface impl;

    public interface InputConfigurationInterface {
        InputConfiguration getConfiguration();
    }

    public static class InputConfigurationImpl implements InputConfigurationInterface {
        public final InputConfiguration configuration;

        public InputConfigurationImpl(InputConfiguration inputConfiguration) {
            this.configuration = inputConfiguration;
        }

        @Override
        public final InputConfiguration getConfiguration() {
            return this.configuration;
        }

        @Override
        public final boolean equals(Object o) {
            // Accepts any InputConfigurationInterface, so impls of different subclasses compare
            // equal when they wrap equal configurations.
            if (!(o instanceof InputConfigurationInterface)) {
                return false;
            }
            return Objects.equals(
                    this.configuration, ((InputConfigurationInterface) o).getConfiguration());
        }

        @Override
        public final int hashCode() {
            // The factory never builds an impl around null, so configuration is non-null for
            // instances created through it.
            return this.configuration.hashCode();
        }

        @Override
        public final String toString() {
            return this.configuration.toString();
        }
    }

    /**
     * Selected on API 31 (S) and above; it declares no members beyond its constructor.
     */
    public static final class InputConfigurationApi31
            extends InputConfigurationImpl {
        public InputConfigurationApi31(InputConfiguration inputConfiguration) {
            super(inputConfiguration);
        }
    }

    public InputConfigurationCompat(InputConfigurationImpl impl) {
        this.impl = impl;
    }

    public static InputConfigurationCompat fromInputConfiguration(
            InputConfiguration configuration) {
        // Null in gives null out, so callers can pass a nullable platform value straight through.
        if (configuration == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new InputConfigurationCompat(new InputConfigurationApi31(configuration));
        }
        return new InputConfigurationCompat(new InputConfigurationImpl(configuration));
    }

    @Override
    public final boolean equals(Object o) {
        // Only another compat wrapper can be equal; a bare impl or a platform InputConfiguration
        // compares unequal.
        if (!(o instanceof InputConfigurationCompat)) {
            return false;
        }
        return this.impl.equals(((InputConfigurationCompat) o).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }
}
