/*
 * Pairs a retailer with a state code: 0 when a retailer is given, -1 when built without one.
 */
package app.retailer.state;

import android.melon.com.database.entity.RetailerEntity;

public final class RetailerState {
	public final int state;
	public final RetailerEntity retailer;

	public RetailerState(RetailerEntity retailer) {
		this.retailer = retailer;
		state = 0;
	}

	public RetailerState() {
		retailer = null;
		state = -1;
	}
}
