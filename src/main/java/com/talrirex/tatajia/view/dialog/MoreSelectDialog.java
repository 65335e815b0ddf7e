package com.talrirex.tatajia.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrirex.tatajia.R;

/**
 * Bottom sheet (dialog_more_select) with two choices (ids moreSelect_txt_first / _second) and a
 * cancel row; any row closes the sheet, a choice then goes to the listener.
 */
public class MoreSelectDialog extends BaseDialog implements View.OnClickListener {
    private final View.OnClickListener listener;

    public MoreSelectDialog(Context context, String first, String second, View.OnClickListener listener) {
        super(context, true);
        this.listener = listener;
        View.inflate(context, R.layout.dialog_more_select, column);
        ((TextView) column.findViewById(R.id.moreSelect_txt_first)).setText(first);
        ((TextView) column.findViewById(R.id.moreSelect_txt_second)).setText(second);
        for (int id : new int[]{R.id.moreSelect_txt_first, R.id.moreSelect_txt_second, R.id.moreSelect_txt_cancel}) {
            column.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() != R.id.moreSelect_txt_cancel && listener != null) listener.onClick(v);
    }
}
