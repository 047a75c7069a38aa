/*
 * Produces a value chosen by kind each time it is invoked: the instance from SpUtil.getInstance, a
 * new VideoInfoGetUtil, view model or MyAppConfig, a lookup map of CharDirectionality entries, the
 * serial descriptor for kotlin.Unit, or a new Ass. Kind 3 never returns and always throws
 * IllegalStateException. Only kind is stored, so each call builds its value again unless the
 * callee hands back a shared instance.
 */
package com.pelnolor.afusekt.tools;

import com.pelnolor.afusekt.MyAppConfig;
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel;

import io.github.peerless2012.ass.Ass;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;
import kotlin.text.StringsKt;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.ObjectSerializer;

public final class LazyValueProvider implements Function0<Object> {

    public final int kind;

    public LazyValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SpUtil.getInstance();

            case 1:
                return new VideoInfoGetUtil();

            case 2:
                return new MediaAllDataShareViewModel();

            case 3:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");

            case 4:
                return new MyAppConfig();

            case 5:
                return new MyAppConfig();

            // 按 value 建立 CharDirectionality 的查找表
            case 6: {
                EnumEntries entries = CharDirectionality.d;
                int capacity = MapsKt.e(CollectionsKt.s(entries, 10));
                // Capacities below 16 are raised to 16, e.g. 12 becomes 16; larger values pass
                // through unchanged.
                if (capacity < 16) {
                    capacity = 16;
                }
                Map linkedHashMap = new LinkedHashMap(capacity);
                // Each entry is keyed by its field a in entry order; if two entries share a key,
                // the later one replaces the earlier.
                for (Object o : (AbstractList) entries) {
                    linkedHashMap.put(((CharDirectionality) o).a, o);
                }
                return linkedHashMap;
            }

            // kotlin.Unit 的序列化描述符
            case 7: {
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[0];
                String str = "kotlin.Unit";
                if (StringsKt.u(str)) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                StructureKind.CLASS classKind = StructureKind.CLASS.a;
                StructureKind.OBJECT objectKind = StructureKind.OBJECT.a;
                if (objectKind.equals(classKind)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(str);
                // The result combines the name kotlin.Unit, the OBJECT kind, a count read from the
                // builder, the empty descriptor array and the builder itself.
                return new SerialDescriptorImpl(str, objectKind, builder.b.size(), ArraysKt.T(serialDescriptorArr), builder);
            }

            default:
                // Any kind outside 0 to 7, e.g. 8 or -1, creates a new Ass.
                return new Ass();
        }
    }

    /**
     * The serializer argument is ignored; this constructor fixes kind to 7, so invoke builds the
     * kotlin.Unit descriptor.
     */
    public LazyValueProvider(ObjectSerializer serializer) {
        this.kind = 7;
    }
}
