package app.payload;

import org.everit.json.schema.ValidationException;

/** Receives the validation failures found while a payload is checked against its schema. */
public interface ServiceLocator {
    void handleValidationError(ValidationException error);
}
