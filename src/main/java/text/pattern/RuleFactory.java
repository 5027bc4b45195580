/*
 * Turns a pattern string into a rule; the RegexRule return type ties implementations to regex
 * rules.
 */
package text.pattern;

public interface RuleFactory {
	RegexRule create(final String asString);
}
