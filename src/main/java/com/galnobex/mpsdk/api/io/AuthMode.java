/*
 * Names the two authentication flows a caller can pick: sign-up or sign-in.
 */
package com.galnobex.mpsdk.api.io;

public enum AuthMode {
	SIGN_UP, SIGN_IN
}
