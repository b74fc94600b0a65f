/*
 * Holds two classes as a reusable key. equals compares both classes by identity and hashCode
 * combines them, so two pairs of the same classes match in a hash map.
 */
package ad.insight.mapper;

import java.util.Objects;

/**
 * A pair of classes, used as a lookup key.
 */
public class ClassPair {
    private Class<?> first;
    private Class<?> second;

    public ClassPair() {
    }

    public ClassPair(Class<?> first, Class<?> second) {
        set(first, second);
    }

    /**
     * Changing a pair already stored as a map key also changes its hash.
     */
    public void set(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassPair && first == ((ClassPair) o).first && second == ((ClassPair) o).second;
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
