package com.pelnolor.afusekt.mainView;

import android.content.Context;
import android.widget.Toast;

import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * Index 0 expects a callback as target and runs it before starting a coroutine on the IO
 * scheduler; any other index expects a MainActivity.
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
                androidx.compose.runtime.d_2 callback = (androidx.compose.runtime.d_2) this.dialogTarget;
                WeakReference ref = MainActivity.activityRef;
                callback.invoke();
                DefaultScheduler defaultScheduler = Dispatchers.a;
                BuildersKt.c(CoroutineScopeKt.a(DefaultIoScheduler.c), null, null,
                        new MainActivity$setBanner$2$1(2, null), 3);
                return;
            }

            default: {
                // The target must be a MainActivity here; any other type throws
                // ClassCastException.
                Context context = (MainActivity) this.dialogTarget;
                Object instance = MediaAllDataShareViewModel.lazyInstance;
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
