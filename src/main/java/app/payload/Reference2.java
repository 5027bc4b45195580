/*
 * A Payload variant whose builder returns one shared instance: the first build() creates and
 * caches a Reference2, and every later build() returns that same object. Once it is built, the
 * builder's setLabel, setName and setAttributes also write override fields on the cached instance.
 * The getters prefer those overrides over the values fixed at construction, so changes made after
 * building stay visible, while setLocation changes only the builder. equals and hashCode add
 * referenceValue, the overrides and cached to the superclass fields.
 */
package app.payload;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class Reference2 extends Payload {

    public static final class ReferenceBuilder extends PayloadBuilder {
        public String referenceValue = "";
        public Reference2 cached;

        @Override
        public final Payload build() {
            // For example, build(), then setName("b"), then build() again returns the first
            // object, whose getName now gives "b" through nameOverride while the inherited name
            // field stays unchanged.
            return this.cached == null ? (this.cached = new Reference2(this)) : this.cached;
        }

        @Override
        public final void setLabel(String label) {
            if (this.cached != null) {
                this.cached.labelOverride = label;
            }
            this.label = label;
        }

        @Override
        public final void setLocation(EncryptedDataHolder locationText) {
            this.location = locationText;
        }

        @Override
        public final void setName(String name) {
            if (this.cached != null) {
                this.cached.nameOverride = name;
            }
            this.name = name;
        }

        @Override
        public final void setAttributes(HashMap attributes) {
            if (this.cached != null) {
                // The override gets its own copy, while the builder keeps the caller's map.
                this.cached.attributeOverride = new HashMap<>(attributes);
            }
            this.attributes = attributes;
        }
    }

    public final String referenceValue;

    public String labelOverride;
    public String nameOverride;
    public Map<String, Object> attributeOverride;


    public Payload cached;

    /**
     * Main constructor initialized from a {@link Reference2.ReferenceBuilder}.
     *
     * @param builder the builder instance
     */
    public Reference2(ReferenceBuilder builder) {
        super(builder);
        // A null referenceValue makes construction fail with a NullPointerException that carries
        // this message.
        this.referenceValue = Objects.requireNonNull(builder.referenceValue, "refValue cannot be null");
        // attributeOverride starts as the builder's own map, not the superclass copy, so
        // getAttributes returns that mutable map; because the superclass constructor already fails
        // on a null map, the field starts non-null.
        this.attributeOverride = builder.attributes;
    }

    @Override
    public final void accept(PaymentAuthorization visitor) {

        visitor.visitReference(this);

    }

    @Override
    public final boolean canEqual(Object other) {
        return other instanceof Reference2;
    }

    @Override
    public final String getLabel() {
        return this.labelOverride == null ? super.getLabel() : this.labelOverride;
    }

    @Override
    public final String getName() {
        return this.nameOverride == null ? super.getName() : this.nameOverride;
    }

    @Override
    public final Map<String, Object> getAttributes() {
        return this.attributeOverride == null ? super.getAttributes() : this.attributeOverride;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Reference2)) {
            return false;
        } else {
            Reference2 other = (Reference2) o;
            other.getClass();
            // super.equals calls other.canEqual(this), which this class narrows to Reference2, so
            // a plain Payload and a Reference2 never compare equal in either direction.
            return !(!Objects.equals(this.referenceValue, other.referenceValue) || !Objects.equals(this.attributeOverride, other.attributeOverride) ||
                    !Objects.equals(this.cached, other.cached) || !Objects.equals(this.nameOverride, other.nameOverride) ||
                    !Objects.equals(this.labelOverride, other.labelOverride) || !super.equals(other));
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), this.cached, this.referenceValue, this.attributeOverride, this.nameOverride, this.labelOverride);
    }


}
