/*
 * Adapts three static CustomAssSubtitleView operations to Kotlin's Function1, picked by the action
 * code fixed at construction. invoke casts its one argument to fit and returns the static call's
 * result.
 */
package com.pelnolor.afusekt.components;

import io.github.peerless2012.ass.AssFrame;
import io.github.peerless2012.ass.AssRender;

import kotlin.jvm.functions.Function1;

public final class SubtitleCallback implements Function1 {
    public final int action;
    public final CustomAssSubtitleView view;

    public SubtitleCallback(CustomAssSubtitleView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CustomAssSubtitleView customAssSubtitleView = this.view;
        // Code 0 expects an AssFrame, code 1 an AssRender, and any other code a Long.
        switch (this.action) {
            case 0:
                return CustomAssSubtitleView.onAssFrameRendered(customAssSubtitleView, (AssFrame) obj);
            case 1:
                return CustomAssSubtitleView.rebuildExecutor(customAssSubtitleView, (AssRender) obj);
            default:
                // A null argument in this branch would throw NullPointerException when unboxed
                // below.
                Long l = (Long) obj;
                return CustomAssSubtitleView.renderFrameAt(customAssSubtitleView, l.longValue());
        }
    }
}
