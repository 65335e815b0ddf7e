/*
 * Generic list adapter. getView inflates layoutId when no recycled view is given and hands the row
 * and its item to the subclass's bindView. When an item click listener was supplied, it also
 * attaches an ItemClickHandler for that position. The protected setters all resolve children
 * through findView, which caches lookups per row. setItems swaps the backing list and refreshes
 * the view.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected int layoutId;
    protected LayoutInflater inflater;

    protected OnItemClickListener<T> itemClickListener;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        super();
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> items, int layoutId, OnItemClickListener<T> listener) {
        this(context, items, layoutId);
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null.
        return (items.size() > position) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflated with no parent, so the row is built without a container's layout parameters.
        if (convertView == null)
            convertView = inflater.inflate(layoutId, null);

        // bindView gets null as the item when the position is past the end of the list.
        bindView(position, convertView, (items.size() > position) ? items.get(position) : null);

        if (itemClickListener != null)
            bindItemClick(position, convertView);

        return convertView;
    }

    protected <V extends View> V findView(View convertView, int id) {
        // The row's tag holds its id-to-view cache, so subclasses must not store anything else as
        // that tag, or this cast fails.
        SparseArray<View> viewTag = (SparseArray<View>) convertView.getTag();
        if (viewTag == null) {
            viewTag = new SparseArray<>();
            convertView.setTag(viewTag);
        }

        V view = (V) viewTag.get(id);
        // On a miss the view is looked up once and stored; if the id is absent, null is stored and
        // the lookup repeats next time.
        if (view == null) {
            view = (V) convertView.findViewById(id);
            viewTag.put(id, view);
        }
        return view;
    }

    protected <V extends TextView> V setText(View convertView, int id, CharSequence text) {
        V tv = findView(convertView, id);
        tv.setText(text);
        return tv;
    }

    protected <V extends TextView> V setText(View convertView, int id, int strId) {
        CharSequence text = context.getString(strId);
        return setText(convertView, id, text);
    }

    protected <V extends ImageView> V setImage(View convertView, int id, int resId) {
        V v = findView(convertView, id);
        v.setImageResource(resId);
        return v;
    }

    protected <V extends View> V setClickListener(View convertView, int id, View.OnClickListener listener) {
        V v = findView(convertView, id);
        v.setOnClickListener(listener);
        return v;
    }

    protected <V extends View> V setVisibility(View convertView, int id, int visibility) {
        V v = findView(convertView, id);
        v.setVisibility(visibility);
        return v;
    }

    protected <V extends View> V setBackgroundRes(View convertView, int id, int res) {
        V v = findView(convertView, id);
        v.setBackgroundResource(res);
        return v;
    }

    protected <V extends View> V setEnabled(View convertView, int id, boolean enabled) {
        V v = findView(convertView, id);
        v.setEnabled(enabled);
        return v;
    }


    /**
     * Called on every getView, so it must fill every cell, since convertView may still show
     * another item.
     */
    public abstract void bindView(int position, View convertView, T item);

    private void bindItemClick(int position, View view) {
        // A new handler on each bind captures this position.
        view.setOnClickListener(new ItemClickHandler(this, position));
    }


    public void setItems(List<T> items) {
        this.items = items;
        // The new list may be null, which getCount treats as empty.
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int pos, T item, View view);
    }
}
