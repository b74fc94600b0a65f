package callback;

/**
 * A callback that takes one value, such as an outcome handed back to a caller.
 */
@FunctionalInterface
public interface ActivityAction {
    Object invoke(Object value);
}
