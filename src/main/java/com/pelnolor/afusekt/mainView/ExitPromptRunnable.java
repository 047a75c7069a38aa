package com.pelnolor.afusekt.mainView;

import android.content.Context;
import android.widget.Toast;

import android.os.Handler;
import android.os.Looper;

import com.pelnolor.afusekt.bean.HomeBannerScrollTop;
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

/**
 * Index 0 expects a callback as target and runs it before posting HomeBannerScrollTop 500 ms
 * later; any other index expects a MainActivity.
 */
public final class ExitPromptRunnable implements Runnable {

    public final int index;
    public final Object dialogTarget;

    public ExitPromptRunnable(int i, Object target) {
        index = i;
        dialogTarget = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                Function0<?> callback = (Function0<?>) this.dialogTarget;
                WeakReference ref = MainActivity.activityRef;
                callback.invoke();
                // The banner's delayed scroll to the top, as MainActivity posts it once its list is in.
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> EventBus.getDefault().post(new HomeBannerScrollTop(true)), 500);
                return;
            }

            default: {
                // The target must be a MainActivity here; any other type throws
                // ClassCastException.
                Context context = (MainActivity) this.dialogTarget;
                // The shared loading flag is set before the toast appears.
                MediaAllDataShareViewModel.Companion.getInstance().setLoading(true);
                // Duration 0 is Toast.LENGTH_SHORT; the application context keeps the toast from
                // holding the activity.
                Toast.makeText(context.getApplicationContext(), "再按一次退出", 0).show();
                return;
            }
        }
    }
}
