/*
 * Maps an index to a Boolean by running the callback stored at that position of the invokes list
 * and returning that callback's result.
 */
package com.pelnolor.afusekt.tools;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackResultInvoker implements Function1<Integer, Boolean> {
    public final int kind;
    public final ArrayList<Function0<Boolean>> invokes;

    public CallbackResultInvoker(int kind, ArrayList<Function0<Boolean>> invokes) {
        this.kind = kind;
        this.invokes = invokes;
    }

    @Override
    public final Boolean invoke(Integer index) {
        // Unboxing means a null index throws NullPointerException before any lookup.
        int i = index;
        // 调用指定位置的回调；没有该回调时返回 true
        switch (this.kind) {
            case 0: {
                // getOrNull returns null for an index below zero or at or past the size, e.g.
                // index 2 in a two-item list, so no callback runs.
                Function0 function0 = (Function0) CollectionsKt.getOrNull(this.invokes, i);
                return function0 != null ? ((Boolean) function0.invoke()).booleanValue() : true;
            }
            default: {
                Function0 function0 = (Function0) CollectionsKt.getOrNull(this.invokes, i);
                return function0 != null ? ((Boolean) function0.invoke()).booleanValue() : true;
            }
        }
    }
}
