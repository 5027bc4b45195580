/*
 * Single-method callback told of a reset; unlike the other listeners here it has no error path.
 */
package com.galnobex.mpsdk.api.io;

public interface ResetListener {
	void onReset();
}
