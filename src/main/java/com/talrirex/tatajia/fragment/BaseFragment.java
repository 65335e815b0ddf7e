/*
 * Fragment base that builds its whole view once in onCreate and hands that same view back from
 * onCreateView. onCreate runs a fixed order: createView, lookup of the shared title, content and
 * loading views, then the subclass hooks findViews, setupViews and setListeners. Resume, stop and
 * hide changes are routed into onShown and onHidden. Subclasses can opt into EventBus
 * registration, which onDestroy undoes.
 */
package com.talrirex.tatajia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.view.TitleView;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment {

    //上下文
    protected Context context;

    /** 根视图 */
    protected View rootView;

    protected TitleView titleView;

    protected ViewGroup contentView;

    //是否处于隐藏状态
    private boolean hidden = false;

    /**
     * Final so subclasses cannot reorder these steps; findView returns null until rootView is
     * assigned, so createView itself cannot use it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        rootView = createView();
        titleView = findView(R.id.view_title);

        contentView = findView(R.id.contentView);

        View v = findView(R.id.all_view_loading);

        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }

        findViews();

        setupViews();
        setListeners();

        if (usesEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Must return the same value every time, since it decides both registration here and
     * unregistration in onDestroy.
     */
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * Unchecked cast to the caller's type; a wrong type shows up as a ClassCastException at the
     * caller's assignment.
     */
    public <T extends View>T findView(int id) {
        return rootView != null ? (T)rootView.findViewById(id):null;
    }

    /**
     * 创建视图
     *
     * @return 视图对象
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and outlives view recreation, so a parent left from an earlier
        // attach must be removed, or adding it again throws IllegalStateException.
        if (this.rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            parent.removeView(rootView);
        }
        return this.rootView;
    }

    // #################### 可重写函数(Overrideables) ####################

    /**
     * 创建视图
     *
     * @return 视图对象
     */
    protected abstract View createView();

    /**
     * 初始化子组件，用于在视图赋值对象后调用
     */
    protected abstract void findViews();

    /**
     * 配置组件
     */
    protected abstract void setupViews();

    /**
     * 设置监听
     */
    protected abstract void setListeners();

    protected void onShown(boolean animated) {
    }

    protected void onHidden(boolean animated) {
    }

    // #################### 继承自父类的方法(Overrides) ####################

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            onHidden(false);
        } else {
            onShown(false);
        }
    }

    /**
     * onResume reports onShown(true) while a hide toggle reports onShown(false), so the flag tells
     * subclasses which path fired.
     */
    @Override
    public final void onResume() {
        super.onResume();
        onShown(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        onHidden(true);
    }

    /**
     * 释放所有非必要的资源
     */
    public abstract void releaseResources();

    /**
     * 恢复到初始状态
     */
    public abstract void resetState();
}
