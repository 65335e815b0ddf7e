/*
 * Explains an error notification. The NotifyMessage from "intent_bean" is read, and its content
 * type is mapped to an ErrorReason. The screen then shows the message text and a hint, and fills
 * each section that the reason defines: causes, solutions and a note. Cause and solution
 * string-resource ids are listed through ReasonAdapter, which numbers items only when a list has
 * more than one. Without extras, the screen closes.
 */
package com.talrirex.tatajia.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.adapter.BaseListAdapter;
import com.talrirex.tatajia.model.NotifyMessage;
import com.talrirex.tatajia.protocol.ErrorReason;

import java.util.ArrayList;
import java.util.List;

/**
 * =============================================================================
 * <br/>
 * 寻找错误相关的界面 {@link FindReasonActivity}
 */
public class FindReasonActivity extends BaseActivity {
    private TextView errorText, hintText, noteText;
    private View reasonLayout, solveLayout, noteLayout;
    private ListView reasonList, solveList;

    private NotifyMessage message;
    private ErrorReason reasonType;
    private String reasonPoint;

    @Override
    protected int getLayoutId() {
        return R.layout.a_find_reason;
    }

    @Override
    protected void initViews() {
        errorText = (TextView) findViewById(R.id.reason_txt_error);
        hintText = (TextView) findViewById(R.id.reason_txt_hint1);
        reasonLayout = findViewById(R.id.reason_view_reason);
        solveLayout = findViewById(R.id.reason_view_solve);
        noteLayout = findViewById(R.id.reason_view_note);
        reasonList = (ListView) findViewById(R.id.reason_lv_reason);
        solveList = (ListView) findViewById(R.id.reason_lv_solve);
        noteText = (TextView) findViewById(R.id.reason_txt_note);
    }

    @Override
    protected void initData() {
        // 获取问题类型
        if (null != getIntent() && null != getIntent().getExtras()) {
            message = getIntent().getExtras().getParcelable("intent_bean");
            reasonType = ErrorReason.fromCode(message.getContentType());
            reasonPoint = getString(R.string.reason_point);

            titleView.setBackBtn(R.string.back);
            titleView.setTitle(R.string.title_reason);

            errorText.setText(message.getText());
            // REASON_5 gets its own hint; every other reason uses reason_hint11.
            hintText.setText(reasonType == ErrorReason.REASON_5 ? R.string.reason_hint12 : R.string.reason_hint11);

            // A null array keeps the section at its layout visibility and gives its list no
            // adapter.
            if (null != reasonType.causeIds) {
                reasonLayout.setVisibility(View.VISIBLE);
                List<Integer> reasons = new ArrayList<>();
                // The int[] is boxed into a List<Integer> because ReasonAdapter takes a list.
                for (int i = 0; i < reasonType.causeIds.length; i++)
                    reasons.add(reasonType.causeIds[i]);
                reasonList.setAdapter(new ReasonAdapter(activity, reasons, R.layout.item_reason));
            }

            if (null != reasonType.solutionIds) {
                solveLayout.setVisibility(View.VISIBLE);
                List<Integer> solves = new ArrayList<>();
                for (int i = 0; i < reasonType.solutionIds.length; i++)
                    solves.add(reasonType.solutionIds[i]);
                solveList.setAdapter(new ReasonAdapter(activity, solves, R.layout.item_reason));
            }

            // A titleId of 0, which is never a valid Android resource id, means the reason has no
            // note.
            if (0 != reasonType.titleId) {
                noteLayout.setVisibility(View.VISIBLE);
                noteText.setText(getString(reasonType.titleId));
            }
        } else {
            // reasonType is still given a value, fromCode(0), so the field is not left null after
            // the screen closes.
            closeActivity();
            reasonType = ErrorReason.fromCode(0);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Each item is a string-resource id, resolved with getString when its row is bound.
     */
    private class ReasonAdapter extends BaseListAdapter<Integer> {

        public ReasonAdapter(Context context, List<Integer> list, int layout) {
            super(context, list, layout);
        }

        @Override
        public void bindView(int position, View convertView, Integer bean) {
            // With three items, the second row shows "2" + reasonPoint + its text. A single item
            // is shown without a number.
            if (getCount() > 1) {
                setText(convertView, R.id.reason_txt_item,
                        String.valueOf(position + 1) + reasonPoint + getString(bean));
            } else setText(convertView, R.id.reason_txt_item, getString(bean));
        }
    }
}
