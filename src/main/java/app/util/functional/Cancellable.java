package app.util.functional;

import kotlin.Function;

// A source of results that is also a function returning R
public interface Cancellable<R> extends Source<R>, Function<R> {}
