package functional

/**
 * Function type with 5 parameters.
 */
interface Arity5Function<P1, P2, P3, P4, P5, R> : Function<R>
