/*
 * Sends a tap on a server-line row to the adapter's shared action handler, with the line's table,
 * its position and the switch state the row should move to.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import com.pelnolor.afusekt.liveData.MediaServerLineTable;

public final class MediaLineToggleClickListener implements View.OnClickListener {
	public final MediaServerLineAdapter adapter;
	public final MediaServerLineTable table;
	public final int position;
	public final MediaServerLineAdapter.ViewHolder holder;

	public MediaLineToggleClickListener(
            MediaServerLineAdapter adapter,
            MediaServerLineTable table,
            int position,
            MediaServerLineAdapter.ViewHolder holder
    ) {
		this.adapter = adapter;
		this.table = table;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// The requested state is the inverse of the switch's current checked state, for example
		// checked gives false. The listener never changes the switch itself; the handler receives
		// the value.
		adapter.actionHandler.invoke(
                table,
                adapter,
                position,
                !holder.selectSwitch.isChecked()
        );
	}
}
