package functional

/**
 * Function type with 1 parameter.
 */
interface UnaryFunction<P1, R> : Function<R> {
    /**
     * Invokes the function with the specified argument.
     */
    operator fun invoke(value: P1): R
}
