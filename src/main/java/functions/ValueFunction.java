package functions;

/**
 * RxJava's Function as the R8-merged dispatchers implement it (app.dispatch.SwitchDispatcher, as
 * ValueFunction&lt;Any?, Any?&gt;). It extends the raw type because one dispatcher object answers for
 * several element types: kind 6 turns a search text event into the ObservableSource that switchMap
 * expects, kind 12 a Cursor into a Long. apply is declared again so that the dispatchers' apply(Any?)
 * overrides it.
 */
@SuppressWarnings("rawtypes")
public interface ValueFunction<T, R> extends io.reactivex.functions.Function {

    @Override
    Object apply(@androidx.annotation.Nullable Object t) throws Exception;
}
