/*
 * Turns strings into clickable, colored text in a TextView by attaching ColorClickableSpan objects
 * to web URLs, to runs between marker strings, or to one index range. Each entry point builds a
 * SpannableString, installs a fresh PressableLinkMovementMethod, clears the highlight color and
 * sets the text last. That movement method marks the touched span as pressed, so updateDrawState
 * swaps to the pressed colors. On release it passes the event to LinkMovementMethod, which fires
 * the span's listener.
 */
package com.talrirex.tatajia.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class LinkUtils {

    /**
     * 高亮文本中的URL，点击后打开对应网址
     */
    @SuppressWarnings("deprecation")
    public static PressableLinkMovementMethod linkifyUrls(
            Context context,
            TextView textView,
            String content) {
        //使用span包起自定义样式，可以对单个URL做特别处理
        SpannableString style = new SpannableString(content);

        // Any exception while matching is swallowed; spans added before it stay, and the text is
        // still set below.
        try {
            //识别
            Matcher matcher = Patterns.WEB_URL.matcher(content);

            int color = 0xFF3D5AFE;
            while (matcher.find()) {
                String url = content.substring(matcher.start(), matcher.end());
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                ColorClickableSpan clickableSpan = new ColorClickableSpan(
                        new UrlClickListener(context, url),
                        color,
                        color,
                        0x00000000,
                        0x11000000);
                style.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }

        //初始化点击样式
        PressableLinkMovementMethod movementMethod = new PressableLinkMovementMethod();
        textView.setMovementMethod(movementMethod);
        //去除点击后的背景色
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(style);

        // Returned so the caller can call clearPressed on it later.
        return movementMethod;
    }

    /**
     * 去除左右标志，给标志之间的文本设置高亮样式和点击事件
     */
    @SuppressWarnings("deprecation")
    public static void highlightBetween(
            TextView textView,
            String content,
            String leftFlag,
            String rightFlag,
            ColorClickableSpan colorClickableSpan) {


        // Any exception is swallowed, and the TextView is touched only after every span is placed,
        // so a failure while finding ranges or setting spans leaves it unchanged.
        try {
            //找出需要设置的范围
            ArrayList<int[]> rangeList = findMarkerRanges(content, leftFlag, rightFlag);

            //去除无用的标识
            String newContent = content.replace(leftFlag, "").replace(rightFlag, "");

            //设置高亮文本的稳定位置
            SpannableString style = new SpannableString(newContent);
            // Range offsets are positions in the text with each processed flag pair removed, which
            // equal positions in newContent when every left flag has a matching right flag.
            for (int[] range : rangeList) {
                //设置高亮样式
                ColorClickableSpan span = colorClickableSpan.copy();
                style.setSpan(
                        span,
                        range[0],
                        range[1],
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //初始化点击样式
            PressableLinkMovementMethod movementMethod = new PressableLinkMovementMethod();
            textView.setMovementMethod(movementMethod);
            //去除点击后的背景色
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(style);

        } catch (Exception e) {
        }

    }

    /**
     * 该方法会去除的标志文本内容，找出被标识文本所在位置，位置保存在一个int数组
     * 且该数组存入List集合中
     */
    private static ArrayList<int[]> findMarkerRanges(String content, String leftFlag, String rightFlag) {
        // Example: content a[bc]d[e] with flags [ and ] yields {1,3} and {4,5}, which cover bc and
        // e in the stripped text abcde.
        ArrayList<int[]> existList = new ArrayList<int[]>();

        StringBuilder sb = new StringBuilder(content);
        int indexOfLeft, indexOfRight;

        //如果还存在标志，就继续循环处理
        while (content.contains(leftFlag) && content.contains(rightFlag)) {
            // Each pass strips the first left flag and the first right flag; content is reset from
            // sb at the end so both stay in step.
            indexOfLeft = content.indexOf(leftFlag);
            //先替换左边，然后内容发生变化
            sb.replace(indexOfLeft, indexOfLeft + leftFlag.length(), "");
            // The right index is read from content before the left flag was removed, so it shifts
            // back by the left flag's length; in the example's first pass ] sits at 4, giving 3.
            indexOfRight = content.indexOf(rightFlag) - leftFlag.length();
            sb.replace(indexOfRight, indexOfRight + rightFlag.length(), "");
            content = sb.toString();//更新
            int[] range = {indexOfLeft, indexOfRight};
            existList.add(range);
        }

        return existList;
    }

    /**
     * 高亮文本中指定范围的文本，并设置点击事件
     */
    @SuppressWarnings("deprecation")
    public static void highlightRange(
            TextView textView,
            String content,
            int startIndex,
            int endIndex,
            ColorClickableSpan colorClickableSpan) {

        //设置高亮文本的稳定位置
        SpannableString style = new SpannableString(content);
        // No try here: indices outside the content or an end before the start make setSpan throw
        // to the caller, and the given span is attached itself, not copied.
        style.setSpan(
                colorClickableSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //初始化点击样式
        PressableLinkMovementMethod movementMethod = new PressableLinkMovementMethod();
        textView.setMovementMethod(movementMethod);
        //去除点击后的背景色
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(style);

    }

    /**
     * 文本高亮样式，特定颜色
     */
    public static class ColorClickableSpan extends ClickableSpan {
        private int underlineStyle = 0;
        private float underlineWidth = 0;
        private boolean pressed;
        private int normalBgColor = 0;
        private int pressedBgColor = 0;
        private int normalTextColor;
        private int pressedTextColor;
        private View.OnClickListener listener;

        /**
         * The pressed text color starts equal to the normal one and both backgrounds stay 0, so a
         * span built only this way looks the same pressed or not.
         */
        public ColorClickableSpan(View.OnClickListener listener, int textColor) {
            this.listener = listener;
            this.normalTextColor = textColor;
            this.pressedTextColor = textColor;
        }

        public ColorClickableSpan(View.OnClickListener listener, int textColor, int pressedTextColor, int bgColor, int pressedBgColor) {

            this(listener, textColor, pressedTextColor);
            this.normalBgColor = bgColor;
            this.pressedBgColor = pressedBgColor;
        }

        public ColorClickableSpan(View.OnClickListener listener, int textColor, int pressedTextColor) {
            this(listener, textColor);
            this.pressedTextColor = pressedTextColor;
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null)
                listener.onClick(widget);
        }

        public ColorClickableSpan setUnderline(int style, float underlineWidth) {
            this.underlineStyle = style;
            this.underlineWidth = underlineWidth;
            return this;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the link color and underline first; the lines after it override both.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(pressed ? pressedTextColor : normalTextColor);
            ds.bgColor = pressed ? pressedBgColor : normalBgColor;
            try {
                // Called reflectively with every exception swallowed, so when TextPaint has no
                // such int and float overload the text simply stays without underline.
                TextPaint.class.getMethod("setUnderlineText", int.class, float.class)
                        .invoke(ds, underlineStyle, underlineWidth);
            } catch (Exception e) {
            }
        }

        /**
         * The copy shares the same listener object but has its own pressed flag, which starts
         * false.
         */
        public ColorClickableSpan copy() {
            return new ColorClickableSpan(
                    listener,
                    normalTextColor,
                    pressedTextColor,
                    normalBgColor,
                    pressedBgColor
            ).setUnderline(
                    underlineStyle,
                    underlineWidth
            );
        }
    }

    /**
     * 按下时改变可点击文本的颜色
     */
    public static class PressableLinkMovementMethod extends LinkMovementMethod {
        private ColorClickableSpan pressedSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Down: remember the span under the finger, mark it pressed and select its text range.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findSpanAt(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Move: once the finger leaves the pressed span, unpress it and drop the
                // selection, so a later release does not click it.
                ColorClickableSpan touchedSpan = findSpanAt(widget, buffer, event);
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // Any other action, such as up or cancel: the event goes to LinkMovementMethod
                // only while a span is still pressed, and on up it clicks the span at that offset.
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            return true;
        }

        public void clearPressed() {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
            }
        }

        private ColorClickableSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Touches above or below the view give no span; x is not range-checked, so a touch
            // past a line's end maps to that line's nearest offset.
            if (y < 0 || y > widget.getHeight()) {
                return null;
            } else {
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-length query returns spans covering or touching that offset; the first
                // wins when several overlap.
                ColorClickableSpan[] spans = buffer.getSpans(off, off, ColorClickableSpan.class);
                return spans.length > 0 ? spans[0] : null;
            }
        }
    }


}
