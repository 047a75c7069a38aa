/*
 * On a long press, asks the user to confirm removing a server line. The positive button hands the
 * context, table, adapter, position and pressed view to ServerLineDeleteClickListener. The
 * negative button uses DismissDialogListener.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.content.Context;
import android.view.View;

import com.pelnolor.afusekt.liveData.MediaServerLineTable;
import com.pelnolor.afusektv.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ServerLineDeleteLongClickListener implements View.OnLongClickListener {
	public final Context context;
	public final MediaServerLineTable lineTable;
	public final MediaServerLineAdapter adapter;
	public final int position;

	public ServerLineDeleteLongClickListener(
            Context context,
            MediaServerLineTable lineTable,
            MediaServerLineAdapter adapter,
            int position
    ) {
		this.context = context;
		this.lineTable = lineTable;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onLongClick(View view) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // The title text is loaded but not applied to the dialog
        builder.getContext().getText(R.string.tips);
        // The message is a hard-coded string, while both button labels come from string resources.
        // create() followed by show() puts the dialog on screen at once.
        builder.setMessage("是否删除该线路")
                .setPositiveButton(context.getString(R.string.sure_text), new ServerLineDeleteClickListener(context,
                        lineTable, adapter, position, view))
                .setNegativeButton(context.getString(R.string.cancel_text), new DismissDialogListener(8))
                .create()
                .show();
		// Returning true consumes the long press, so the row's click handling does not also run.
		return true;
	}
}
