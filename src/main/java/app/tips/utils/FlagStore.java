/*
 * Keeps a process-wide, in-memory set of enabled flags keyed by an integer pair. setEnabled adds
 * or removes the pair, and isEnabled checks whether it is present.
 */
package app.tips.utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();
    // Only enabled pairs are stored; a missing key means disabled.
    public static final Map<Pair, Boolean> flags = new LinkedHashMap();

    public final boolean isEnabled(int first, int second) {
        // Comparing with TRUE makes a missing key (null) read as false. For example, after
        // setEnabled(1, 2, false), isEnabled(1, 2) returns false.
        return Intrinsics.areEqual(flags.get(new Pair(first, second)), Boolean.TRUE);
    }

    public final void setEnabled(int first, int second, boolean enabled) {
        Pair key = new Pair(first, second);
        if (enabled) {
            flags.put(key, Boolean.TRUE);
        } else {
            flags.remove(key);
        }
    }
}
