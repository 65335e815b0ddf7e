/*
 * Shows a static layout for a third-party page, chosen by the XmlType ordinal in "intent_type",
 * with a matching title and a cancel back button. With no extras it falls back to a default layout
 * and leaves the title unset.
 */
package com.talrirex.tatajia.activity.mine;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;

/**
 * 第三方
 */
public class XmlActivity extends BaseActivity {
    private XmlType currentType;

    @Override
    protected int getLayoutId() {
        // Default layout used when the intent carries no extras.
        int layout = R.layout.a_aaa;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // currentType is set here, so initViews can read it. A missing int reads as 0, which
            // is ALEXA, and an index outside the enum throws.
            currentType = XmlType.values()[getIntent().getExtras().getInt("intent_type")];
            layout = currentType.layoutRes;
        }
        return layout;
    }

    @Override
    protected void initViews() {
        titleView.setBackBtn(R.string.cancel);
        // A null type means the layout fell back to the default, so no title is set.
        if (currentType != null) {
            titleView.setTitle(currentType.titleRes);
        }
    }

    @Override
    protected void initData() {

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
     * Senders pass ordinal() and values()[i] maps it back, e.g. GOOGLE_HOME is 1. Each constant
     * carries its own title and layout resource.
     */
    public enum XmlType {
        ALEXA(R.string.three_alexa, R.layout.a_xml_alexa),
        GOOGLE_HOME(R.string.three_google_home, R.layout.a_xml_google_home),
        ;
        public int titleRes;
        public int layoutRes;

        XmlType(int titleRes, int layoutRes) {
            this.titleRes = titleRes;
            this.layoutRes = layoutRes;
        }
    }


}
