/*
 * Value object describing a keyset: annotations, a list of entries, and the id of the primary
 * entry. Each Entry pairs a status, a numeric key id and a parameters object. Equality is
 * structural at both levels, so two KeysetInfo objects are equal when their annotations, their
 * entry lists in order, and their primaryKeyId all match.
 */
package app.keyset;

import java.util.List;
import java.util.Objects;

import zd.g_2;

public final class KeysetInfo {
    public final ImmutableStringMap annotations;
    public final List<Entry> entries;
    /**
     * Boxed, so it may be null; equals compares it with Objects.equals, which treats two nulls as
     * equal.
     */
    public final Integer primaryKeyId;

    /**
     * One keyset member. Its equality needs status, keyId and parameters to all match.
     */
    public static final class Entry {
        public final int keyId;
        public final r5.g_2 parameters;
        public final g_2 status;

        public Entry(g_2 status, int keyId, r5.g_2 parameters) {
            this.status = status;
            this.keyId = keyId;
            this.parameters = parameters;
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) obj;
            // status is compared with ==, so two statuses count as equal only when they are the
            // same object. parameters must be non-null for equals to run.
            return this.status == entry.status && this.keyId == entry.keyId && this.parameters.equals(entry.parameters);
        }

        public int hashCode() {
            // Hashes the same three parts equals compares, keeping hashCode consistent with
            // equals.
            return Objects.hash(this.status, Integer.valueOf(this.keyId), Integer.valueOf(this.parameters.hashCode()));
        }

        public String toString() {
            return String.format("(status=%s, keyId=%s, parameters='%s')", this.status, Integer.valueOf(this.keyId), this.parameters);
        }
    }

    public KeysetInfo(ImmutableStringMap immutableStringMap, List<Entry> list, Integer num) {
        this.annotations = immutableStringMap;
        this.entries = list;
        this.primaryKeyId = num;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof KeysetInfo)) {
            return false;
        }
        KeysetInfo keysetInfo = (KeysetInfo) obj;
        // The entry lists are compared with List.equals, so order matters: the same entries in a
        // different order are not equal.
        return this.annotations.equals(keysetInfo.annotations) && this.entries.equals(keysetInfo.entries) && Objects.equals(this.primaryKeyId, keysetInfo.primaryKeyId);
    }

    public int hashCode() {
        // primaryKeyId is left out of the hash. That stays consistent with equals, but infos that
        // differ only in primary key id share a hash.
        return Objects.hash(this.annotations, this.entries);
    }

    public String toString() {
        return String.format("(annotations=%s, entries=%s, primaryKeyId=%s)", this.annotations, this.entries, this.primaryKeyId);
    }

    public KeysetInfo() {
        throw null;
    }
}
