/*
 * Title bar that inflates one layout into itself and offers setters for its left, center and right
 * parts: text or image buttons, a main title with an optional subtitle, a bottom line, a
 * status-bar padding strip and an embedded IndicatorView. The text-button setters call
 * updateCenterPadding, which pads the center container equally on both sides by the wider side's
 * need so the title stays centred. The title height and text padding dimensions are read once into
 * static fields that all instances share.
 */
package com.talrirex.tatajia.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;

public class TitleView extends RelativeLayout {

    /**
     * Package-visible because TitleBackClickListener reads it to finish the hosting activity.
     */
    Context context;
    private View rootView;
    private TextView leftText;
    private TextView rightText;
    private TextView centerText;
    private TextView centerSmallText;
    private View centerSmallSpace;

    private ImageView rightImage, leftImage;
    private View lineView;
    private ImageView centerImage;

    /**
     * Static and filled lazily in init: zero means not yet read, so the first instance loads the
     * dimensions for every later one.
     */
    private static float titleHeight;
    private static float titlePadding;
    private View topPaddingView;
    private IndicatorView indicatorView;
    private View leftContainer, rightContainer, centerContainer;

    public TitleView(Context context) {
        super(context);
        init(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated without a parent and then added as the only child, so the layout_width and
        // layout_height on the layout's root are not applied.
        rootView = View.inflate(context, R.layout.view_title, null);
        addView(rootView);

        topPaddingView = rootView.findViewById(R.id.title_view_top_padding);

        leftContainer = rootView.findViewById(R.id.title_left_ll);
        rightContainer = rootView.findViewById(R.id.title_right_ll);
        centerContainer = rootView.findViewById(R.id.title_center_ll);

        leftText = (TextView) rootView.findViewById(R.id.title_left_txt);
        leftImage = (ImageView) rootView.findViewById(R.id.title_left_img);
        rightText = (TextView) rootView.findViewById(R.id.title_right_txt);
        rightImage = (ImageView) rootView.findViewById(R.id.title_right_img);
        centerText = (TextView) rootView.findViewById(R.id.title_center_txt);
        centerSmallText = (TextView) rootView.findViewById(R.id.title_center_small_txt);
        centerSmallSpace = rootView.findViewById(R.id.title_center_small_space);
        indicatorView = (IndicatorView) rootView.findViewById(R.id.title_indicatorView);
        lineView = rootView.findViewById(R.id.title_line);
        // Looked up on this view instead of rootView; both work because rootView is a descendant.
        centerImage = (ImageView) findViewById(R.id.title_center_iv);
        if (titleHeight == 0) {
            titleHeight = getResources().getDimension(R.dimen.title_height);
        }
        if (titlePadding == 0) {
            titlePadding = getResources().getDimension(R.dimen.title_txt_padding);
        }
    }

    /**
     * 显示返回按钮
     */
    private void showBackButton() {
        // Only shows the left text and points it at the finish listener; its text, drawable and
        // the center padding are not changed.
        leftText.setVisibility(View.VISIBLE);
        leftText.setOnClickListener(new TitleBackClickListener(this));
    }

    // --------------------------------------------------------
    // 标题
    // --------------------------------------------------------

    /**
     * 显示返回按钮
     */
    public void setBackBtn(CharSequence title) {
        showBackButton();
    }

    /**
     * 显示返回按钮
     */
    public void setBackBtn(@StringRes int titleId) {
        showBackButton();
    }

    public void setBackBtnImg(@DrawableRes int resId) {
        // The drawable goes on the left of the back text at its intrinsic size.
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setTitle(CharSequence title) {
        centerText.setText(title);
    }

    /**
     * 设置标题颜色
     *
     * @param color 【@ColorRes : colorRes 】
     */
    public void setTitleColor(@ColorRes int color) {
        // Takes a color resource id, unlike setRightBtnColor and setLeftTxtColor, which take
        // resolved color ints.
        centerText.setTextColor(getResources().getColor(color));
    }

    /**
     * 标题
     */
    public void setTitle(@StringRes int titleId) {
        centerText.setText(titleId);
    }

    /**
     * 显示中间图片时
     *
     * @param resId
     */
    public void setImgTitle(@DrawableRes int resId) {
        // The image is shown in addition to the text title; setTitleVisibility hides the text if
        // only the image should appear.
        centerImage.setVisibility(View.VISIBLE);
        centerImage.setImageResource(resId);
    }

    public void setTitleVisibility(int visibility) {
        centerText.setVisibility(visibility);
    }

    /**
     * 设置下面的小标题
     *
     * @param smallTitleId
     */

    public void setSmallTitle(@StringRes int smallTitleId) {
        // Delegates to the CharSequence overload, so both paths also show the subtitle and its
        // spacer.
        setSmallTitle(getResources().getString(smallTitleId));
    }

    /**
     * 设置下面的小标题
     *
     * @param smallTitle
     */
    public void setSmallTitle(CharSequence smallTitle) {
        centerSmallText.setVisibility(View.VISIBLE);
        // The spacer is shown and hidden together with the subtitle, here and in
        // setSmallTitleVisibility.
        centerSmallSpace.setVisibility(View.VISIBLE);
        centerSmallText.setText(smallTitle);
    }

    /**
     * 设置下面的小标题的颜色
     *
     * @param color
     */
    public void setSmallTitleColor(@ColorRes int color) {
        centerSmallText.setTextColor(getResources().getColor(color));
    }

    public void setSmallTitleVisibility(int visibility) {
        centerSmallText.setVisibility(visibility);
        centerSmallSpace.setVisibility(visibility);
    }

    // --------------------------------------------------------
    // 左侧按钮
    // --------------------------------------------------------

    public void setLeftBtn(View.OnClickListener listner) {
        // showBackButton first installs the finish listener, and this call then replaces it, so
        // the left text is visible but runs the given listener.
        showBackButton();
        leftText.setOnClickListener(listner);
    }

    /**
     * 左侧文字
     *
     * @param text
     * @param listener
     */
    public void setLeftBtnText(CharSequence text, View.OnClickListener listener) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(text);
        leftText.setOnClickListener(listener);
        // Clears any back-arrow drawable; the center padding is recomputed because the left
        // label's width has changed.
        leftText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        updateCenterPadding();

    }

    /**
     * 左侧图片按钮
     *
     * @param resId
     * @param clickListener
     */
    public void setLeftBtnImg(@DrawableRes int resId, View.OnClickListener clickListener) {
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(resId);
        // The whole left container takes the click, not just the image, and the center padding is
        // not recomputed here.
        leftContainer.setOnClickListener(clickListener);
    }

    /**
     * 右侧图片按钮
     *
     * @param resId
     * @param clickListener
     */
    public void setRightBtnImg(@DrawableRes int resId, View.OnClickListener clickListener) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
        // The whole right container takes the click, and the center padding is not recomputed.
        rightContainer.setOnClickListener(clickListener);
    }

    /**
     * 右侧文字按钮
     *
     * @param text
     * @param l
     */
    public void setRightBtnText(CharSequence text, View.OnClickListener l) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        // The listener is on the right container, so a tap anywhere in it fires. setRightBtnEnable
        // disables both the container and the text.
        rightContainer.setOnClickListener(l);
        updateCenterPadding();
    }

    //设置右侧按钮的颜色
    public void setRightBtnTextWithColor(CharSequence text, View.OnClickListener l, @ColorInt int color) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        rightText.setTextColor(color);
        rightContainer.setOnClickListener(l);
        updateCenterPadding();
    }

    /**
     * 设置右边文字的颜色
     *
     * @param color
     */
    public void setRightBtnColor(@ColorInt int color) {
        rightText.setTextColor(color);
    }

    /**
     * 左侧关闭按钮
     *
     * @param l
     */
    public void setClose(View.OnClickListener l) {
        // Unlike setLeftBtnImg, the listener goes on the image itself, and the center padding is
        // recomputed.
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(l);
        updateCenterPadding();
    }

    // --------------------------------------------------------
    // 右侧按钮
    // --------------------------------------------------------

    public void setRightBtnEnable(boolean isEnable) {
        rightContainer.setEnabled(isEnable);
        rightText.setEnabled(isEnable);
    }

    public void setMyRightBtnEnable(boolean isEnable) {
        rightContainer.setEnabled(isEnable);
        rightText.setEnabled(isEnable);

        // Also sets the text color: the black resource when enabled, and a fixed ARGB constant
        // when disabled.
        if (isEnable) {
            rightText.setTextColor(getResources().getColor(R.color.black));
        } else {
            rightText.setTextColor(0x2e333333);
        }
    }

    public void setRightBtnVisibility(int visibility) {
        // Hides or shows the container, so the right image and text change together.
        rightContainer.setVisibility(visibility);
    }

    public void setLeftBtnVisibility(int visibility) {
        leftContainer.setVisibility(visibility);
    }

    public void setBackgroundRes(@ColorRes int backgroundId, boolean showLine) {
        rootView.setBackgroundResource(backgroundId);
        // INVISIBLE rather than GONE keeps the line's space, so the bar height does not change.
        lineView.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLineColor(@ColorInt int color) {
        lineView.setBackgroundColor(color);
    }

    /**
     * 设置左边文字颜色
     *
     * @param color
     */
    public void setLeftTxtColor(@ColorInt int color) {
        leftText.setTextColor(color);
    }

    /**
     * 设置顶部padding和颜色，用于全屏沉浸
     *
     * @param height 状态栏的高度
     * @param color  状态栏颜色
     */
    public void setTopPadding(int height, int color) {
        // Below KitKat the strip is left as it is; from KitKat on its height becomes the given
        // status-bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = topPaddingView.getLayoutParams();
            layoutParams.height = height;
            topPaddingView.setLayoutParams(layoutParams);
            topPaddingView.setBackgroundResource(color);
        }
    }

    public View getRightView() {
        // Returns the right text view itself, not its container.
        return rightText;
    }

    private void updateCenterPadding() {
        // The left estimate adds one titleHeight for each visible left image or left text.
        float leftWidth = (leftImage.getVisibility() == View.VISIBLE ? titleHeight : 0) + (leftText.getVisibility() == View.VISIBLE ? titleHeight : 0);
        // The padding is the larger of the two sides' needs. The left side uses its label width
        // plus titlePadding, or the leftWidth estimate when the label is empty; the right side
        // always uses its label width plus titlePadding. Example: empty left text visible with
        // titleHeight 48 gives 48, and a right label 60 px wide with padding 10 gives 70, so both
        // sides get 70.
        int padding = (int) Math.max(TextUtils.isEmpty(leftText.getText().toString()) ? leftWidth : leftText.getPaint().measureText(leftText.getText().toString()) + titlePadding, rightText.getPaint().measureText(rightText.getText().toString()) + titlePadding);
        // Equal padding on both sides keeps the title centred even when only one side has a
        // button.
        centerContainer.setPadding(padding, 0, padding, 0);
    }

    public IndicatorView getIndicatorView() {
        // Returns the indicator inside the inflated layout so callers can drive it directly.
        return indicatorView;
    }
}
