package functional

/**
 * Function type with 2 parameters.
 */
interface BinaryFunction<P1, P2, R> : Function<R> {
    /**
     * Invokes the function with the specified arguments.
     */
    operator fun invoke(first: P1, second: P2): R
}
