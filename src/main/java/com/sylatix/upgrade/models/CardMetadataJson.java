/*
 * JSON form of card metadata, read and written by flexjson under the key cardPosition.
 */
package com.sylatix.upgrade.models;

import flexjson.JSON;

public class CardMetadataJson {
    @JSON(name = "cardPosition")
    public int mCardPosition;

    public CardMetadataJson() {
        // Required empty constructor.
    }

    public CardMetadataJson(int pCardPosition) {
        mCardPosition = pCardPosition;
    }
}
