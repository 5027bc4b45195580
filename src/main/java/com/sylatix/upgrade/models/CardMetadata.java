/*
 * Holds a card position and writes it as JSON by copying it into a CardMetadataJson, which
 * JsonUtils then serializes.
 */
package com.sylatix.upgrade.models;

import com.sylatix.upgrade.utils.json.JsonUtils;

import flexjson.JSON;

public class CardMetadata {
    @JSON(name = "cardPosition")
    public int mCardPosition;

    public CardMetadata(int pCardPosition) {
        mCardPosition = pCardPosition;
    }

    public String getJsonString() {
        JsonUtils<CardMetadataJson> jsonUtilsCardMetadata = new JsonUtils<>(CardMetadataJson.class);
        return jsonUtilsCardMetadata.toJsonString(new CardMetadataJson(mCardPosition));
    }
}
