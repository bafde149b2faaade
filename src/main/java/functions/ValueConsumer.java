package functions;

/**
 * RxJava's Consumer as the R8-merged dispatchers implement it (app.dispatch.SwitchDispatcher).
 */
public interface ValueConsumer<T> extends io.reactivex.functions.Consumer<T> {
}
