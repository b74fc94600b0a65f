package functional

/**
 * Function type with 4 parameters.
 */
interface QuaternaryFunction<P1, P2, P3, P4, R> : Function<R> {
    /**
     * Invokes the function with the specified arguments.
     */
    operator fun invoke(first: P1, second: P2, third: P3, fourth: P4): R
}
