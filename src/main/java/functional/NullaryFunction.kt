package functional

/**
 * Function type with no parameters.
 */
interface NullaryFunction<R> : Function<R> {
    /**
     * Invokes the function.
     */
    operator fun invoke(): R
}
