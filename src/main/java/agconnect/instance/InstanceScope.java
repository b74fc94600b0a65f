/*
 * Value type for an instance scope, identified only by its int. Five constants cover values 0
 * through 4, and the public constructor allows other values too. equals and hashCode both depend
 * solely on that value.
 */
package agconnect.instance;

import java.util.Arrays;

public final class InstanceScope {
    public static final InstanceScope DEFAULT = new InstanceScope(0);

    public static final InstanceScope SECONDARY = new InstanceScope(1);

    public static final InstanceScope TERTIARY = new InstanceScope(2);

    public static final InstanceScope QUATERNARY = new InstanceScope(3);

    public static final InstanceScope QUINARY = new InstanceScope(4);

    public final int value;

    public InstanceScope(int value) {
        this.value = value;
    }

    public final int hashValues(Object... values) {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other != null) {
            Class otherClass = other.getClass();
            Class ownClass = getClass();
            // The classes must match exactly, so a subclass instance with the same value is not
            // equal to this one.
            if (ownClass == otherClass) {
                if (this.value == ((InstanceScope)other).value)
                    return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode of one boxed int gives 31 + value, so TERTIARY (2) hashes to 33.
        return hashValues(new Object[] { Integer.valueOf(this.value) });
    }
}
