/*
 * Generic RecyclerView adapter base: a subclass fills each row in onBindItem, while the base
 * inflates one layout for every row into a BaseViewHolder and works out the row's position. When a
 * click listener was given, each bound row gets a handler that reads the row's position and item
 * at tap time and passes them on through RecyclerItemClickListener. The list is kept by reference,
 * so the add, remove and move methods change the caller's list and then notify the view. The
 * constructor calls initialize() after the base fields are set, which is before a subclass's own
 * field initializers have run.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Adapter基类
 * 实现了处理单项点击事件的方法，传入参数即可
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected LayoutInflater inflater;
    /**
     * May be null only for counting; binding and the add, remove and move methods index into it
     * directly.
     */
    protected List<T> items;
    protected OnRecyclerItemClickListener<T> listener;
    protected Context context;
    /**
     * Every row uses this layout, whatever view type RecyclerView asks for.
     */
    protected int layoutId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        bindHolder(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is passed along but createHolder ignores it.
        return createHolder(viewGroup, i);
    }

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutId, OnRecyclerItemClickListener<T> listener) {
        // The three-argument constructor runs initialize() first, so initialize() cannot see the
        // listener.
        this(context, items, layoutId);
        this.listener = listener;
    }

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
        initialize();
    }


    protected void initialize() {
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public final BaseViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new BaseViewHolder(inflater.inflate(layoutId, viewGroup, false), context);
    }

    public final void bindHolder(BaseViewHolder holder, int position) {
        // An attached holder's adapter position is preferred over the passed index; NO_POSITION
        // falls back to the index RecyclerView gave.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            position = adapterPosition;
        }
        T item = items.get(position);
        onBindItem(position, holder, item);
        if (listener != null) {
            // Rows get a click handler only when a listener exists. The handler looks up the
            // current position and item when the row is tapped.
            final BaseViewHolder boundHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-read on tap, so a row that moved since binding reports its current index;
                    // a row being removed reports NO_POSITION and the tap is ignored.
                    int current = boundHolder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        new RecyclerItemClickListener(BaseRecyclerAdapter.this, current, items.get(current)).onClick(v);
                    }
                }
            });
        }
    }


    /**
     * Swaps one step at a time so the items in between shift by one: moving 1 to 3 on [A,B,C,D]
     * gives [A,C,B,D] and then [A,C,D,B]. When from equals to there are no swaps, but the move is
     * still notified.
     */
    public void moveItem(int from, int to) {
        int step = from < to ? 1 : -1;
        int start = from;
        while (start != to) {
            Collections.swap(items, start, start + step);
            start = start + step;
        }
        notifyItemMoved(from, to);
    }

    /**
     * 添加一项
     */
    public void addItem(T data, int position) {
        items.add(position, data);
        // Redraws every row with no animation; insertItemAnimated is the animated variant.
        notifyDataSetChanged();
    }

    /**
     * 插入一项（带动画）
     */
    public void insertItemAnimated(T data, int position) {
        items.add(position, data);
        notifyItemInserted(position);
    }


    /**
     * 删除一项
     */
    public void removeItem(int position) {
        // With an int argument this removes by index, not by value.
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 删除一项（带动画）
     */
    public void removeItemAnimated(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }


    public int getColor2(int resid) {
        return context.getResources().getColor(resid);
    }

    public float getDimension2(int resid) {
        // Returns the dimension in pixels, scaled by the current display metrics.
        return context.getResources().getDimension(resid);
    }

    /**
     * 绑定Item数据
     */
    public abstract void onBindItem(int position, final BaseViewHolder viewHolder, T item);

    /**
     * Receives the adapter position, the tapped row view and the item at that position.
     */
    public interface OnRecyclerItemClickListener<T> {
        void onItemClick(int position, View view, T data);
    }
}
