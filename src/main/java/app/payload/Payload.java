/*
 * Base for payload values whose fields are set once from a PayloadBuilder subclass: the
 * constructor copies the builder's fields, keeps only the location's toString text, and copies the
 * attribute map. Equality follows the canEqual idiom and compares every field except locationText,
 * and hashCode uses the same fields. toString writes the payload through
 * SolveZoTransactionQualifier into a string, and accept hands the payload to a
 * PaymentAuthorization visitor.
 */
package app.payload;

import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import serialization.OutputGenerator;

public abstract class Payload  {

    /**
     * Holds only the builder location's toString() text, or null when no location was set; equals
     * and hashCode ignore it.
     */
    @Deprecated
    public final String locationText;

    public final String description;

    public final String name;

    public final Boolean firstFlag;

    public final Boolean secondFlag;

    public final String label;

    public final Boolean thirdFlag;

    public final Object extra;

    /**
     * The attribute map is copied, so later changes to the builder's map do not reach this
     * payload; a null map passed to setAttributes makes this constructor throw
     * NullPointerException.
     */
    public Payload(PayloadBuilder<?> builder) {
        this.name = builder.name;
        this.label = builder.label;
        this.description = builder.description;
        this.locationText = builder.location == null?null:builder.location.toString();
        this.extra = builder.extra;
        this.firstFlag = builder.firstFlag;
        this.secondFlag = builder.secondFlag;
        this.thirdFlag = builder.thirdFlag;
        this.attributes = new HashMap<>(builder.attributes);
    }

    /**
     * Subclasses override this so that equality stays symmetric: equals succeeds only when the
     * other object's canEqual also accepts this one.
     */
    public boolean canEqual(Object other) {
        return other instanceof Payload;
    }


    public String getLabel() {
        return this.label;
    }


    public String getName() {
        return this.name;
    }

    public final HashMap attributes;

    /**
     * Read-only view over the copied map, so put or remove on it throws
     * UnsupportedOperationException.
     */
    public Map<String, Object> getAttributes() {
        return Collections.unmodifiableMap(this.attributes);
    }


    /**
     * Compares the fields directly rather than through the getters, so subclass overrides of
     * getName or getLabel do not change the result.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Payload)) {
            return false;
        } else {
            Payload other = (Payload) o;
            return !(!other.canEqual(this) ||
                    !Objects.equals(this.name, other.name) ||
                    !Objects.equals(this.extra, other.extra) ||
                    !Objects.equals(this.label, other.label) ||
                    !Objects.equals(this.description, other.description) ||
                    !Objects.equals(this.firstFlag, other.firstFlag) ||
                    !Objects.equals(this.secondFlag, other.secondFlag) ||
                    !Objects.equals(this.thirdFlag, other.thirdFlag) ||
                    !Objects.equals(this.attributes, other.attributes));
        }
    }


    public int hashCode() {
        return Objects.hash(this.name, this.label, this.description, this.extra, this.firstFlag, this.secondFlag, this.thirdFlag, this.attributes);
    }

    public String toString() {
        StringWriter writer = new StringWriter();
        OutputGenerator yGen = new OutputGenerator(writer);
        new SolveZoTransactionQualifier(yGen).write(this);
        return writer.getBuffer().toString();
    }

    public abstract void accept(PaymentAuthorization visitor);


    /**
     * The flags are boxed and default to null, so each has three states: true, false and unset.
     */
    public static abstract class PayloadBuilder<S extends Payload> {
        public String name;
        public String label;
        public String description;
        public EncryptedDataHolder location;
        public Object extra;
        public Boolean firstFlag = null;
        public Boolean secondFlag = null;
        public Boolean thirdFlag = null;

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLocation(EncryptedDataHolder locationText) {
            this.location = locationText;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Map<String, Object> attributes = new HashMap<>(0);

        /**
         * Stores the given map itself rather than a copy; the payload constructor makes the copy.
         */
        public void setAttributes(HashMap attributes) {
            this.attributes = attributes;
        }

        public abstract S build();
    }

}
