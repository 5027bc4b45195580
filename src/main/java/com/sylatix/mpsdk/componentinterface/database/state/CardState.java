package com.sylatix.mpsdk.componentinterface.database.state;

/**
 * State of a card in the SDK's database, stored as its value.
 */
public enum CardState {
    NOT_ACTIVATED(0), ACTIVATED(1), SUSPENDED(2), UNKNOWN(-1);

    private final int mValue;

    CardState(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static CardState fromValue(int value) {
        for (CardState state : values()) {
            if (state.mValue == value) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
