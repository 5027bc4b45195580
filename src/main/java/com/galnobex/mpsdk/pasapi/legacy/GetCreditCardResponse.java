/*
 * Wraps one saved credit card whose JSON form is the card object itself, not an object that holds
 * a creditCard field. The nested adapter named in the annotation reads and writes that flat shape.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.galnobex.mpsdk.api.io.SavedCreditCard;

import java.io.IOException;
import java.lang.reflect.Type;

@JsonAdapter(GetCreditCardResponse.GetCreditCardResponseAdapter.class)
public final class GetCreditCardResponse {
    private SavedCreditCard creditCard;

    public static class GetCreditCardResponseAdapter extends GenericTypeAdapter<GetCreditCardResponse> {
        @Override
        public GetCreditCardResponse read(JsonReader jsonReader) throws IOException {
            // The whole incoming JSON value is parsed as a card by a plain Gson, so the card's own
            // fields sit at the top level.
            SavedCreditCard savedCreditCard = (SavedCreditCard) this.gson.fromJson(jsonReader, TypeToken.get((Type) SavedCreditCard.class));
            GetCreditCardResponse getCreditCardResponse = new GetCreditCardResponse();
            getCreditCardResponse.creditCard = savedCreditCard;
            return getCreditCardResponse;
        }

        @Override
        public void write(JsonWriter jsonWriter, GetCreditCardResponse getCreditCardResponse) throws IOException {
            if (getCreditCardResponse == null) {
                jsonWriter.nullValue();
            } else {
                Gson gson = this.gson;
                SavedCreditCard savedCreditCard = getCreditCardResponse.creditCard;
                // Writes the card's JSON as raw text; a null card produces the literal null.
                jsonWriter.jsonValue(gson.toJson(savedCreditCard));
            }
        }
    }

    public SavedCreditCard getCreditCard() {
        return this.creditCard;
    }
}
