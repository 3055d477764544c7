package app.context;

import kotlin.coroutines.CoroutineContext;

/**
 * Single accessor. Implementations decide which CoroutineContext value they return.
 */
public interface ContextProvider {
    CoroutineContext getContext();
}
