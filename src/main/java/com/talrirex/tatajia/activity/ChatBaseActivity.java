/*
 * Base for chat screens that turns off tap-outside keyboard hiding and the base status bar
 * tinting.
 */
package com.talrirex.tatajia.activity;

/**
 * 聊天类Activity基类
 */
public abstract class ChatBaseActivity extends BaseActivity {
    @Override
    protected boolean isTouchHideEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }
}
