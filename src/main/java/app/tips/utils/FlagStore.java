package app.tips.utils;

import ia.m_2;

import java.util.LinkedHashMap;
import java.util.Map;

import t9.l_2;

/**
 * Process-wide store: the map is static, so all callers share one set of flags.
 */
public final class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();
    // Only enabled pairs are stored; a missing key means disabled.
    public static final Map<l_2, Boolean> flags = new LinkedHashMap();

    /**
     * A pair never enabled, or disabled since, has no entry, so the lookup yields null here.
     */
    public final boolean isEnabled(int first, int second) {
        return m_2.a(flags.get(new l_2(first, second)), Boolean.TRUE);
    }

    public final void setEnabled(int first, int second, boolean enabled) {
        l_2 key = new l_2(first, second);
        if (enabled) {
            flags.put(key, Boolean.TRUE);
        } else {
            flags.remove(key);
        }
    }
}
