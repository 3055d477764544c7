package com.oplus.tips.repos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class InfoCollectionRepository {
    public static final InfoCollectionRepository INSTANCE = new InfoCollectionRepository();

    public static final Object insertInfoCollection(String str, long j, String str2, Continuation<? super Unit> continuation) {
        Object result = TipsDatabase.Companion.getInstance().getInfoCollectionDao().insert(str, j, str2, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final Object deleteInfoCollection(long j, Continuation<? super Unit> continuation) {
        Object result = TipsDatabase.Companion.getInstance().getInfoCollectionDao().delete(j, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final Object queryInfoCollection(long j, long j2, String str, Continuation continuation) throws Exception {
        return TipsDatabase.Companion.getInstance().getInfoCollectionDao().query(j, j2, str, continuation);
    }
}
