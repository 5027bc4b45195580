/*
 * Rule that passes a string when the compiled pattern matches anywhere in it, and otherwise
 * returns a Violation2. Equality and hashing go by the pattern's source text, so two separate
 * rules built from the same regex string are equal.
 */
package text.pattern;

import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexRule implements Rule {

    public final Pattern compiledPattern;
    public final String regex;

    public RegexRule(String asString) {
        Objects.requireNonNull(asString, "asString cannot be null");
        regex = asString;
        // The pattern is compiled once; an invalid regex throws PatternSyntaxException from this
        // constructor.
        compiledPattern = Pattern.compile(asString);
    }

    @Override
    public Optional<Violation2> validate(String data) {
        // A null data argument makes matcher throw NullPointerException.
        final Matcher matcher = compiledPattern.matcher(data);
        // find accepts a match anywhere in the input, not only a whole-input match: pattern [0-9]
        // accepts "ab1". Use ^ and $ to require the whole string.
        if (matcher.find())
            return Optional.empty();
        return Optional.of(new Violation2());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RegexRule))
            return false;
        final RegexRule other = (RegexRule) o;
        return Objects.equals(compiledPattern.pattern(), other.compiledPattern.pattern());
    }

    @Override
    public int hashCode() {
        return Objects.hash(compiledPattern.pattern());
    }

    @Override
    public String toString() {
        return regex;
    }
}
