package functional

/**
 * Function type with 6 parameters.
 */
interface Arity6Function<P1, P2, P3, P4, P5, P6, R> : Function<R>
