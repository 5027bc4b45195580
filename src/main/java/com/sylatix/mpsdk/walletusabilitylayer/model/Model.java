package com.sylatix.mpsdk.walletusabilitylayer.model;

import java.io.Serializable;

/**
 * Base of the WUL's data models, which travel in intents as serializable extras.
 */
public abstract class Model<T> implements Serializable {
}
