/*
 * Adapter for list-style views that inflates a file_browser_item row for each item and passes the
 * row's holder and the item to bindView, which subclasses implement. Rows are recycled through a
 * ViewHolder kept as the view's tag. The holder caches child views by id, so rebinding a recycled
 * row skips repeated findViewById searches.
 */
package com.pelnolor.afusekt.mainView;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelnolor.afusektv.R;

import java.util.List;

public abstract class MsAdapter<T> extends BaseAdapter {
    public final List items;
    /**
     * Fixed by the constructor, so every row of every subclass uses the same layout.
     */
    public final int layoutRes;

    public MsAdapter(List items) {
        this.items = items;
        this.layoutRes = R.layout.file_browser_item;
    }

    @Override
    public final int getCount() {
        // A null list reports zero rows rather than failing.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items are inserted or
        // removed before it.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        MsAdapter.ViewHolder holder;
        // A fresh row gets a new holder stored as its tag; a recycled row returns the holder made
        // when it was first inflated, along with that holder's cached child views.
        if (convertView == null) {
            holder = new MsAdapter.ViewHolder();
            holder.views = new SparseArray();
            convertView = LayoutInflater.from(context).inflate(this.layoutRes, parent, false);
            convertView.setTag(holder);
            holder.itemView = convertView;
        } else {
            holder = (MsAdapter.ViewHolder) convertView.getTag();
            holder.itemView = convertView;
        }

        @SuppressWarnings("unchecked")
        T item = (T) this.items.get(position);
        this.bindView(holder, item);
        return holder.itemView;
    }

    public abstract void bindView(MsAdapter.ViewHolder holder, T item);

    public static class ViewHolder {
        public View itemView;
        public SparseArray views;

        public ViewHolder() {
        }

        // Looks up a child view once and caches it by id.
        public final View findCachedView(int id) {
            SparseArray views = this.views;
            View view = (View) views.get(id);
            // A missing id stores null, which reads back as null, so that id is searched again on
            // every call.
            if (view == null) {
                view = this.itemView.findViewById(id);
                views.put(id, view);
            }

            return view;
        }
    }
}
