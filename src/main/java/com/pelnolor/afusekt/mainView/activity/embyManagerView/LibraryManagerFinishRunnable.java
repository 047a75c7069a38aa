/*
 * Closes the library manager screen. For mode 0 it first shows the sort_library_tip string, and
 * for any other mode it first shows a hard-coded message.
 */
package com.pelnolor.afusekt.mainView.activity.embyManagerView;

import com.pelnolor.afusekt.tools.SystemTool;
import com.pelnolor.afusektv.R;

public final class LibraryManagerFinishRunnable implements Runnable {
	public final int mode;
	public final MediaLibraryManager manager;

	public LibraryManagerFinishRunnable(MediaLibraryManager manager, int mode) {
		this.mode = mode;
		this.manager = manager;
	}

	@Override
	public final void run() {
		switch (mode) {
		case 0:
			// This toast uses the application context, so it is not tied to the activity that
			// finish() closes on the next line.
			SystemTool.Companion.showToast(
                    manager.getApplicationContext(),
                    manager.getString(R.string.sort_library_tip)
            );
			manager.finish();
			break;
		default:
			SystemTool.Companion.showToast(manager, "保存失败");
			manager.finish();
			break;
		}
	}
}
