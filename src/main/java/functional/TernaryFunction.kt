package functional

/**
 * Function type with 3 parameters.
 */
interface TernaryFunction<P1, P2, P3, R> : Function<R> {
    /**
     * Invokes the function with the specified arguments.
     */
    operator fun invoke(first: P1, second: P2, third: P3): R
}
