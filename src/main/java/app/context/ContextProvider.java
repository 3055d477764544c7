package app.context;

import x9.g_2;

/**
 * Single accessor. Implementations decide which g_2 value they return.
 */
public interface ContextProvider {
    g_2 getContext();
}
