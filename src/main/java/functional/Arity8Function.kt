package functional

/**
 * Function type with 8 parameters.
 */
interface Arity8Function<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R>
