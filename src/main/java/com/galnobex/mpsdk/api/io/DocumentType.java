/*
 * Lists the kinds of document, each tied to a fixed string code that JSON uses instead of the
 * constant name. @JsonAdapter makes Gson use DocumentTypeAdapter, which writes the code and reads
 * it back by a linear search over values().
 */
package com.galnobex.mpsdk.api.io;

import com.google.gson.annotations.JsonAdapter;
import app.support2.LottieAndCacheHelper;

import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.galnobex.mpsdk.pasapi.legacy.GenericTypeAdapter;

import java.io.IOException;

@JsonAdapter(DocumentType.DocumentTypeAdapter.class)
public enum DocumentType {
  ID_CARD_FRONT("idcard-front"),
  ID_CARD_BACK("idcard-back"),
  PASSPORT("passport"),
  BILL("bill"),
  BANK_STATEMENT("bankstmt"),
  SELFIE_WITH_ID_CARD("idcard-selfie"),
  SELFIE_WITH_DRIVING_LICENCE("driving-licence-selfie"),
  SELFIE_WITH_PASSPORT("passport-selfie");

  private String code;

  DocumentType(String code) {
    this.code = code;
  }

  public String getCode() {
    return this.code;
  }

  public static class DocumentTypeAdapter extends GenericTypeAdapter<DocumentType> {
    @Override // com.google.gson.TypeAdapter
    public DocumentType read(JsonReader in) throws IOException {
      // Parses the next JSON value as a string, and a blank code becomes null instead of an error.
      String codeFromJson = JsonParser.parseReader(in).getAsString();
      if (LottieAndCacheHelper.isNullOrBlank(codeFromJson)) {
        return null;
      }
      DocumentType[] values = DocumentType.values();
      // Matching is exact and case-sensitive: "passport" gives PASSPORT, while "PASSPORT" matches
      // no code and reaches the exception below.
      for (DocumentType documentType : values) {
        if (codeFromJson.equals(documentType.getCode())) {
          return documentType;
        }
      }
      // An unknown code throws instead of mapping to null, so every code that can arrive needs a
      // constant here.
      throw new IllegalStateException(String.format("Cannot deserialize DocumentType, unknown code '%s'", codeFromJson));
    }

    @Override // com.google.gson.TypeAdapter
    public void write(JsonWriter out, DocumentType documentType) throws IOException {
      if (documentType == null) {
        // A null value is written as JSON null rather than skipped.
        out.nullValue();
      } else {
        out.value(documentType.getCode());
      }
    }
  }
}
