/*
 * Holds two independent mutable flags for a card's activation state; both start false and change
 * only through their setters, with no checks or link between them.
 */
package com.galnobex.mpsdk.api.io;

public final class CardActivationState {
	private boolean isEnabledByScheduler = false;
	private boolean isDeactivatedByCs = false;

	public boolean isDeactivatedByCs() {
		return isDeactivatedByCs;
	}

	public boolean isEnabledByScheduler() {
		return isEnabledByScheduler;
	}

	public void setDeactivatedByCs(boolean isDeactivatedByCs) {
		this.isDeactivatedByCs = isDeactivatedByCs;
	}

	public void setEnabledByScheduler(boolean isEnabledByScheduler) {
		this.isEnabledByScheduler = isEnabledByScheduler;
	}
}
