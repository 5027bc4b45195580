/*
 * Holds one CardProfileDataProvider in a final field set at construction.
 */
package com.sylatix.mpsdk.implementation;

public final class ContextHolder {

    public final CardProfileDataProvider context;

    public ContextHolder(CardProfileDataProvider context) {
        this.context = context;
    }
}
