/*
 * Declares one callback that takes the GalnoBex application object.
 */
package app.di2;

import com.galnobex.GalnoBex;

public interface AppInitializer {
    void initialize(GalnoBex galnoBex);
}
