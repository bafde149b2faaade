package callable

/** Root of the functions.FunctionN interfaces: the Kotlin function marker type. */
typealias BaseFunction<R> = kotlin.Function<R>
