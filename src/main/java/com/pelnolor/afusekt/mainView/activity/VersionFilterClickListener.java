/*
 * Opens a filter popup on MediaActivityDetail's version grid. Id 0 lists 4K, FHD and HD, and any
 * other id lists Dolby, HDR and SDR, each headed by an "all" entry. The chosen item goes to a
 * VersionFilterMenuListener built with the same id, which receives the stored label, activity,
 * adapter, both chips and the list unchanged.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelnolor.afusekt.recyclerviewAdapter.MultipleServerVersionGridAdapter;
import com.pelnolor.afusektv.R;
import com.google.android.material.chip.Chip;

import java.util.List;

public final class VersionFilterClickListener implements View.OnClickListener {
    public final int actionId;
    public final MediaActivityDetail detail;
    public final Chip chip;
    /**
     * A raw List passed on untouched to the menu listener; its element type is not fixed here.
     */
    public final List list;
    public final Chip secondChip;
    public final TextView label;
    public final MultipleServerVersionGridAdapter adapter;

    public VersionFilterClickListener(int actionId, TextView textView, MediaActivityDetail mediaActivityDetail, MultipleServerVersionGridAdapter multipleServerVersionGridAdapter, Chip chip, Chip chip2, List list) {
        this.actionId = actionId;
        this.detail = mediaActivityDetail;
        this.chip = chip;
        this.list = list;
        this.secondChip = chip2;
        this.label = textView;
        this.adapter = multipleServerVersionGridAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaActivityDetail mediaActivityDetail = this.detail;
        Chip chip = this.chip;
        List list = this.list;
        Chip chip2 = this.secondChip;
        MultipleServerVersionGridAdapter multipleServerVersionGridAdapter = this.adapter;
        TextView textView = this.label;
        switch (this.actionId) {
            case 0:
                // NO_GRAVITY gives the popup its default placement against the clicked view.
                PopupMenu popupMenu = new PopupMenu(mediaActivityDetail, view, Gravity.NO_GRAVITY);
                Menu menu = popupMenu.getMenu();
                // menu.add(int) resolves the string resource itself. All four items share the
                // default item id and differ only by title and order.
                menu.add(R.string.all);
                menu.add("4K");
                menu.add("FHD");
                menu.add("HD");
                // Passing 0 here and 1 in the other branch tells the menu handler which of the two
                // lists was shown.
                popupMenu.setOnMenuItemClickListener(new VersionFilterMenuListener(0, textView, mediaActivityDetail, multipleServerVersionGridAdapter, chip, chip2, list));
                popupMenu.show();
                return;
            default:
                PopupMenu popupMenu2 = new PopupMenu(mediaActivityDetail, view, Gravity.NO_GRAVITY);
                Menu menu2 = popupMenu2.getMenu();
                menu2.add(R.string.all);
                menu2.add("Dolby");
                menu2.add("HDR");
                menu2.add("SDR");
                popupMenu2.setOnMenuItemClickListener(new VersionFilterMenuListener(1, textView, mediaActivityDetail, multipleServerVersionGridAdapter, chip, chip2, list));
                popupMenu2.show();
                return;
        }
    }
}
