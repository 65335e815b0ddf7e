/*
 * Lets the user edit their nickname, with the field prefilled from the "intent_str" extra. The
 * title bar's save button triggers EditNameClickListener. submitName runs NicknameUpdateCallback
 * on ThreadPool. updateNickname sends the new value as the "nickname" attribute of the current
 * Cognito user in the background, and NicknameUpdateHandler receives the outcome.
 */
package com.talrirex.tatajia.activity.mine;

import android.text.TextUtils;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.view.AutoCompleteEditText;

/**
 * =============================================================================
 * <br/>
 * 修改昵称界面 {@link EditNameActivity}
 */
public class EditNameActivity extends BaseActivity {
    AutoCompleteEditText nameEdit;

    private String initialName;

    @Override
    protected int getLayoutId() {
        return R.layout.a_edit_name;
    }

    @Override
    protected void initViews() {
        nameEdit = (AutoCompleteEditText) findViewById(R.id.editName_edit_name);
    }

    @Override
    protected void initData() {
        // Without extras initialName stays null, and showInitialName then leaves the field
        // empty.
        if (null != getIntent() && null != getIntent().getExtras())
            initialName = getIntent().getExtras().getString("intent_str");

        titleView.setTitle(R.string.title_editName);
        titleView.setRightBtnText(getString(R.string.save), new EditNameClickListener(this));
        titleView.setBackBtn(R.string.back);

        showInitialName();
    }

    /**
     * 请求保存姓名
     *
     * @param newName 新名字
     */
    void submitName(final String newName) {
        // Runs the save on a pool thread rather than on the UI thread.
        ThreadPool.execute(new NicknameUpdateCallback(this, newName));
    }

    /**
     * 显示传入的当前名字
     */
    private void showInitialName() {
        // Null or empty initialName leaves the field as laid out.
        if (!TextUtils.isEmpty(initialName)) nameEdit.setText(initialName);
    }

    /**
     * 修改昵称
     *
     * @param newName 新昵称
     */
    void updateNickname(final String newName) {
        // With no current user nothing is sent and NicknameUpdateHandler is never called.
        CognitoUser user = CloudApi.getCurrentUser();
        if (user != null) {
            CognitoUserAttributes updatedUserAttributes = new CognitoUserAttributes();
            // Only the nickname attribute is put into the update.
            updatedUserAttributes.addAttribute("nickname", newName);
            user.updateAttributesInBackground(updatedUserAttributes, new NicknameUpdateHandler(this, newName));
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
}
