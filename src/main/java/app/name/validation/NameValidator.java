package app.name.validation;

import java.util.regex.Pattern;

public final class NameValidator {
	public static final Pattern latinNamePattern = Pattern.compile("^[a-zA-Z]+$");
	/**
	 * Unlike the Latin pattern, this one also admits Latin letters, whitespace and hyphens, so
	 * "Mary-Jane" fails only in Latin names.
	 */
	public static final Pattern cyrillicNamePattern = Pattern.compile("^[a-zA-Z\\p{Cyrillic}\\s\\-]+$");

	public enum ValidationResult {
		VALID,
		INVALID,
		HAS_SPECIAL_CHARS
	}

	// Check if a string contains any Cyrillic characters
	public static boolean containsCyrillic(String input) {
		// Checks each char against the four Cyrillic blocks; one Cyrillic char makes the whole
		// part Cyrillic.
		for (char c : input.toCharArray()) {
			Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
			if (block == Character.UnicodeBlock.CYRILLIC ||
					block == Character.UnicodeBlock.CYRILLIC_SUPPLEMENTARY ||
					block == Character.UnicodeBlock.CYRILLIC_EXTENDED_A ||
					block == Character.UnicodeBlock.CYRILLIC_EXTENDED_B) {
				return true;  // Return true if any character is Cyrillic
			}
		}
		return false;  // Return false if no character is Cyrillic
	}

	/**
	 * Null input throws. Trailing spaces are dropped by split, but a leading space yields an empty
	 * first part and fails.
	 */
	public static boolean isValidFullName(String name) {
		// Collapse multiple spaces into a single space
		name = name.replaceAll("\\s{2,}", " ");

		// Split the name into parts based on spaces
		String[] parts = name.split(" ");

		// The name must consist of exactly two parts (first and last name)
		if (parts.length != 2) {
			// A single tab between names is not split on, so "John\tDoe" forms one part and fails.
			return false;
		}

		// Track the previous pattern (Latin or Cyrillic)
		Pattern prevPattern = null;

		// Validate each part of the name (first and last name)
		for (String part : parts) {
			Pattern currentPattern;

			// Check if the part contains Cyrillic characters
			if (containsCyrillic(part)) {
				currentPattern = cyrillicNamePattern;
				// Ensure consistency with the previous pattern
				if (prevPattern != null && prevPattern != currentPattern) {
					// A Cyrillic part after a Latin one (or the reverse) rejects the name, so both
					// parts share one script.
					return false;
				}
			} else {
				currentPattern = latinNamePattern;
				// Ensure consistency with the previous pattern
				if (prevPattern != null && prevPattern != currentPattern) {
					return false;
				}
			}

			// Validate the part against the current pattern (Cyrillic or Latin)
			if (!currentPattern.matcher(part).matches()) {
				return false;
			}

			// Update the previous pattern
			prevPattern = currentPattern;
		}

		// All parts are valid and consistent
		return true;
	}
}
