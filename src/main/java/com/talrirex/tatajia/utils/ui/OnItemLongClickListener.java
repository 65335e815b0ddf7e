/*
 * Callback given a long-pressed item's position, view and typed data.
 */
package com.talrirex.tatajia.utils.ui;

import android.view.View;

/**
 * 长点击接口
 */
public interface OnItemLongClickListener<T> {

    boolean onItemLongClick(int position, View view, T item);

}
