/*
 * Row holder whose setters find a child view by id through findView, apply one property, and
 * return that view cast to the caller's type. Lookups are cached in a SparseArray stored as the
 * row view's tag, so each id is searched with findViewById only once per row.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {


    private Context context;

    public BaseViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    public <V extends TextView> V setText(int id, CharSequence text) {
        V v = findView(id);
        v.setText(text);
        return v;
    }

    public <V extends TextView> V setTextRes(int id, int resid) {
        // Resolves the string from the holder's context, then sets it through setText.
        String text = context.getString(resid);
        return setText(id, text);
    }

    public <V extends ImageView> V setImageRes(int id, int resid) {
        V v = findView(id);
        v.setImageResource(resid);
        return v;
    }

    public <V extends View> V setOnClick(int id, View.OnClickListener clickListener) {
        V v = findView(id);
        v.setOnClickListener(clickListener);
        return v;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public <V extends View> V setVisible(int id, int visible) {
        V v = findView(id);
        v.setVisibility(visible);
        return v;
    }

    public <V extends View> V setBackgroundRes(int id, int backgroundres) {
        V v = findView(id);
        v.setBackgroundResource(backgroundres);
        return v;
    }

    public <V extends View> V setEnabled(int id, boolean enable) {
        V v = findView(id);
        v.setEnabled(enable);
        return v;
    }

    public <V extends View> V findView(int id) {
        // The row's tag must hold only this cache; any other tag object makes this cast fail.
        SparseArray<View> views = (SparseArray<View>) itemView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            itemView.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id that is not found is stored as null, which reads back as a miss, so it is
            // searched again on every call.
            views.put(id, view);
        }
        // Unchecked cast: choosing the wrong V fails with ClassCastException at the caller.
        return (V) view;
    }

}
