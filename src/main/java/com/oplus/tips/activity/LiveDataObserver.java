/*
 * Adapts a Kotlin Function1 into a LiveData Observer, so onChanged passes each value straight to
 * the function. Equality and hash code come from the wrapped function, so two adapters around the
 * same function compare equal.
 */
package com.oplus.tips.activity;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;

import java.util.Objects;

import kotlin.Function;

/**
 * Forwards observed values to a function.
 */
public final class LiveDataObserver
implements Observer<Object>,
FunctionAdapter {
    public final Function1 function;

    public LiveDataObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object object) {
        // Equality holds for any Observer that is also a FunctionAdapter with an equal delegate,
        // not only for LiveDataObserver instances.
        return object instanceof Observer && object instanceof FunctionAdapter ? Objects.equals(this.getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
