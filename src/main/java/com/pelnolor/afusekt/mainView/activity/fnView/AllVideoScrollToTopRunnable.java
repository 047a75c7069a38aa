/*
 * When run, scrolls the view's video list back to its first item, but only if scrollFlag is 1. All
 * three mode branches do the same thing, so mode has no effect on the result.
 */
package com.pelnolor.afusekt.mainView.activity.fnView;

public final class AllVideoScrollToTopRunnable implements Runnable {
	public final int mode;
	public final int scrollFlag;
	public final AllVideoViewFn view;

	public AllVideoScrollToTopRunnable(int scrollFlag, AllVideoViewFn view, int mode) {
        this.view = view;
		this.scrollFlag = scrollFlag;
		this.mode = mode;
	}

	@Override
	public final void run() {
		switch (mode) {
		case 0:
			if (scrollFlag == 1) {
                // scrollToPosition jumps without animation. Any scrollFlag other than 1, such as
                // 0, leaves the list where it is.
                view.getBinding().videoList.scrollToPosition(0);
			}
			break;
		case 1:
			if (scrollFlag == 1) {
				view.getBinding().videoList.scrollToPosition(0);
			}
			break;
		default:
			if (scrollFlag == 1) {
				view.getBinding().videoList.scrollToPosition(0);
			}
			break;
		}
	}
}
