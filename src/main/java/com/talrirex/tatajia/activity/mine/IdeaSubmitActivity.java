/*
 * Feedback form with a content box and an email box. A text watcher on the content calls
 * updateInputState, which keeps the remaining-character counter, the submit button and the clear
 * button in step with the content length. Submitting joins the email and the content with "==" and
 * runs IdeaSubmitCallback on ThreadPool with the loading text.
 */
package com.talrirex.tatajia.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.concurrent.ThreadPool;

/**
 * =============================================================================
 * <br/>
 * 意见提交界面 {@link IdeaSubmitActivity}
 */
public class IdeaSubmitActivity extends BaseActivity {
    private TextView countText;
    private ImageView clearButton;
    private EditText emailEdit;

    EditText contentEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.a_idea_submit;
    }

    @Override
    protected void initViews() {
        contentEdit = (EditText) findViewById(R.id.ideaSubmit_edit);
        emailEdit = (EditText) findViewById(R.id.ideaSubmit_edit_email);
        countText = (TextView) findViewById(R.id.ideaSubmit_txt_num);
        clearButton = (ImageView) findViewById(R.id.ideaSubmit_img_del);
    }

    @Override
    protected void initData() {
        titleView.setBackBtn(getString(R.string.back));
        titleView.setTitle(R.string.title_ideaSubmit);
        titleView.setRightBtnText(getString(R.string.idea_submit), new IdeaSubmitClickListener(this));

        editTexts.add(contentEdit);
        editTexts.add(emailEdit);

        // Sets the initial state before any typing: with empty content the counter shows 400,
        // submit is disabled and the clear button is hidden.
        updateInputState();
    }

    @Override
    protected void initListeners() {
        contentEdit.addTextChangedListener(new IdeaContentWatcher(this));
        clearButton.setOnClickListener(new IdeaClearClickListener(this));
    }

    /**
     * 更新剩余字数、提交按钮和清除按钮的状态
     */
    final void updateInputState() {
        int length = contentEdit.getText().length();
        // Shows the remaining characters out of 400; for example, 150 typed characters shows
        // "250".
        countText.setText(String.valueOf(400 - length));
        titleView.setRightBtnEnable(length != 0);
        clearButton.setVisibility(length == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 提交意见
     */
    final void submitIdea() {
        String sb = contentEdit.getText().toString();
        String title = (emailEdit.getText().toString() +
                "==" + sb);
        ThreadPool.execute(new IdeaSubmitCallback(this, activity, getString(R.string.process_hand), true, title));
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }
}
