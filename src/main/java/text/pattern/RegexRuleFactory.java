/*
 * RuleFactory that builds a RegexRule from a regex string; a null string fails in RegexRule's
 * constructor.
 */
package text.pattern;

public final class RegexRuleFactory implements RuleFactory {
    @Override
    public RegexRule create(final String asString) {
        return new RegexRule(asString);
    }
}
