/*
 * Validator contract: an empty Optional means the data passed, and a present Violation2 means it
 * failed.
 */
package text.pattern;

import java.util.Optional;

public interface Rule {
	Optional<Violation2> validate(final String data);
}
