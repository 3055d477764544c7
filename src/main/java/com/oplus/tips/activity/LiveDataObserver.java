package com.oplus.tips.activity;

import androidx.lifecycle.j0_2;

import ha.l_2;

import ia.h_2;

import java.util.Objects;

import t9.c_2;

/**
 * Forwards observed values to a function.
 */
public final class LiveDataObserver
implements j0_2,
h_2 {
    /**
     * Receives every observed value, and also serves as this observer's identity.
     */
    public final l_2 function;

    public LiveDataObserver(l_2 function) {
        this.function = function;
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

    @Override
    public final void b(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object object) {
        // Two observers wrapping the same function are equal, and hashCode follows the same
        // function.
        return object instanceof j0_2 && object instanceof h_2 ? Objects.equals(this.a(), ((h_2) object).a()) : false;
    }

    @Override
    public final int hashCode() {
        return this.a().hashCode();
    }
}
