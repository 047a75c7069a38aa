/*
 * Deferred Function0 whose invoke() result depends on a kind code. Kinds 0 and 1 both return b()
 * of the list's first element, cast to KType. Any other kind returns the list itself.
 */
package kotlinx.serialization;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.internal.SerializerCache;

public final class b_2 implements Function0 {
    public final int a;
    public final List b;

    public b_2(List types, int kind) {
        this.a = kind;
        this.b = types;
    }

    @Override
    public final Object invoke() {
        int kind = this.a;
        List types = this.b;
        switch (kind) {
            case 0: {
                SerializerCache cache = SerializersCacheKt.a;
                // An empty list throws IndexOutOfBoundsException here.
                return ((KType) types.get(0)).b();
            }
            case 1: {
                SerializerCache cache = SerializersCacheKt.a;
                return ((KType) types.get(0)).b();
            }
            default:
                return types;
        }
    }
}
