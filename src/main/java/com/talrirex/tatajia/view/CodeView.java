/*
 * Collects a six-digit numeric code in six equal slots, each drawn with an underline. Slot 0 is a
 * real CodeEditText, and slots 1 to 5 are plain TextViews. Typed input passes through a
 * CodeTextWatcher, and the editor's input connection is wrapped in a DeleteKeyInputConnection;
 * both are built on this view. codes holds one string per slot, matched to codeViews by index.
 * deleteLast and clearAll empty slots from the end, and notifyChanged sends the joined digits from
 * getPas to the listener. Tapping anywhere on the view refocuses the editor and asks for the soft
 * keyboard.
 */
package com.talrirex.tatajia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.CommonUtils;

/**
 * 验证码样式
 * 自定义样式
 */
public class CodeView extends LinearLayout implements View.OnClickListener {
    private static final String DOT_CHAR = "●";

    //样式
    private int bottomMargin, lineWidth, boxGap;
    /**
     * Starts at 1 dp and is turned into pixels with rounding: at density 2.75, 1 × 2.75 + 0.5 =
     * 3.25, which truncates to 3 px.
     */
    private int strokeWidth = 1;
    private Paint linePaint = new Paint();

    //EditText
    private PasswordTransformationMethod passwordTransformation = new CodePasswordTransformation(this);
    private TextWatcher textWatcher = new CodeTextWatcher(this);
    CodeEditText editor;

    //SetPas
    int codeLength = 6;

    /**
     * Both arrays are sized from codeLength when the object is built, so changing codeLength later
     * does not resize them.
     */
    String[] codes = new String[codeLength];

    TextView[] codeViews = new TextView[codeLength];

    public CodeView(Context context) {
        super(context);
        initView(context);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressWarnings("deprecation")
    private void initView(Context context) {
        //初始化下划线的画笔
        linePaint.setAntiAlias(true);
        linePaint.setColor(context.getResources().getColor(R.color.main_color));
        linePaint.setStyle(Paint.Style.FILL);

        //背景色设置为透明
        setBackgroundColor(Color.TRANSPARENT);

        //6 2 0
        boxGap = CommonUtils.dpToPx(context, 6);
        lineWidth = CommonUtils.dpToPx(context, 2);
        bottomMargin = CommonUtils.dpToPx(context, 0);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        strokeWidth = (int) (strokeWidth * getResources().getDisplayMetrics().density + 0.5);

        //输入框
        editor = new CodeEditText(context);
        editor.setMaxEms(2);
        editor.addTextChangedListener(textWatcher);
        editor.setCursorVisible(false);
        setTextStyle(editor);

        // Zero width with weight 1 splits the width equally among the six slots. The same params
        // object is reused for every slot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        addView(editor, params);
        // Slot 0 is the editor itself, so writing codeViews[0] writes to the field that takes
        // keyboard input.
        codeViews[0] = editor;

        //添加充当 输入框 的 TextViews
        for (int i = 1; i < codeLength; i++) {
            codeViews[i] = new TextView(context);
            setTextStyle(codeViews[i]);
            addView(codeViews[i], params);
        }

        setOnClickListener(this);
        focusInput();
    }

    private void setTextStyle(TextView codeView) {
        codeView.setTextSize(19);
        codeView.setPadding(0, 0, 0, 0);
        // Numeric input type on every slot. The null transformation shows real characters until
        // setPasswordVisibility changes it.
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeView.setTransformationMethod(null);
        codeView.setGravity(Gravity.CENTER);
        codeView.setTextColor(0xFF222222);
        codeView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        focusInput();
    }

    private void focusInput() {//获取焦点
        editor.setFocusable(true);
        editor.setFocusableInTouchMode(true);
        editor.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT requests the keyboard without forcing it.
        imm.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 删除条目
     */
    final void deleteLast() {
        // Walks from the last slot backwards and clears only the first filled slot it finds, then
        // notifies. If every slot is empty, nothing changes and no notification is sent.
        for (int i = codes.length - 1; i >= 0; i--)
            if (codes[i] != null) {
                codes[i] = null;
                codeViews[i].setText(null);
                notifyChanged();
                break;
            }
    }

    /**
     * 通知密码改变
     */
    final void notifyChanged() {
        // The listener is optional. With none set, changes are not reported.
        if (passwordChangeListener != null)
            passwordChangeListener.onChanged(getPas());
    }

    //画下划线的地方
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Each underline spans one sixth of the width minus boxGap at both ends, using integer
        // division. Example: width 600 and boxGap 18 px put slot 1 from x = 100 + 18 = 118 to x =
        // 200 − 18 = 182, lineWidth tall and ending bottomMargin above the bottom edge.
        for (int i = 0; i < codeLength; i++)//绘制长方形
            canvas.drawRect(((width * i / codeLength) + boxGap),
                    height - lineWidth - bottomMargin,
                    ((width * (i + 1) / codeLength) - boxGap),
                    height - bottomMargin,
                    linePaint);
    }

    public String getPas() {//密码数组转字符串
        StringBuilder builder = new StringBuilder("");
        // Empty slots are skipped, so gaps collapse: {"1", null, "3"} gives "13".
        for (String c : codes)
            if (c != null)
                builder.append(c);
        return builder.toString();
    }

    public void setPasswordVisibility(boolean visible) {//设置显示 ● 或者 显示真实密码
        for (TextView view : codeViews) {
            // Switches every slot at once between real digits and the dot transformation.
            view.setTransformationMethod(visible ? null : passwordTransformation);
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                // Moves the cursor to the end after the transformation changes.
                editText.setSelection(editText.getText().length());
            }
        }
    }

    public void clearAll() {//清空条目
        // Empties every slot, then notifies once, even if all slots were already empty.
        for (int i = codes.length - 1; i >= 0; i--) {
            codes[i] = null;
            codeViews[i].setText(null);
        }
        notifyChanged();
    }

    //密码改变的监听事件
    private OnPasswordChangeListener passwordChangeListener;

    public void setOnPasChangeListener(OnPasswordChangeListener lis) {
        passwordChangeListener = lis;
    }

    //密码改变的监听事件接口
    public interface OnPasswordChangeListener {
        void onChanged(String pas);
    }

    class CodeEditText extends AppCompatEditText {
        final CodeView codeView = CodeView.this;

        public CodeEditText(Context context) {
            super(context);
        }

        @Override
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            InputConnection i = super.onCreateInputConnection(outAttrs);
            // Every input connection the editor hands out is wrapped with the editor and the flag
            // true.
            return new DeleteKeyInputConnection(this, i, true);
        }
    }
}
