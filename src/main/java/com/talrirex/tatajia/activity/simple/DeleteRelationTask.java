/*
 * Removes one contact from the robot's relation chain on SRelationHandActivity. Only the
 * relation's identity id goes to CloudApi.deleteThingContact. Success reloads the relation list
 * through the activity, and failure closes the loading dialog and shows a message dialog.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.QueryThingContactResult;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.view.dialog.MessageDialog;

/**
 * 删除关系链
 */
class DeleteRelationTask extends RequestTask<String> {

    SRelationHandActivity activity;

    /**
     * Only getIdentity_Id is used from this entry.
     */
    QueryThingContactResult.RequestCotentBean relation;

    DeleteRelationTask(SRelationHandActivity activity, QueryThingContactResult.RequestCotentBean relation) {
        this.activity = activity;
        this.relation = relation;
    }

    @Override
    public ResponseBean<String> sendRequest() {
        // The robot is identified by the activity's robotInfo at send time.
        return CloudApi.deleteThingContact(activity.robotInfo, relation.getIdentity_Id());
    }

    @Override
    public void onSuccess(ResponseBean<String> object) {
        Logger.logInfo("删除成功", object.getObject().toString());
        // 刷新关系列表 重新查询

        activity.loadRelations();
    }

    @Override
    public void onFail(ResponseBean<String> object) {
        // Only the failure path dismisses the loading dialog in this class.
        LoadingDialog.dismissLoading();
        // The dialog is built on activity.activity as its context, with the text resolved from the
        // activity's strings.
        new MessageDialog(activity.activity).setMessage(activity.getString(R.string.robotDelFamily_del_no)).build().show();
    }
}
