/*
 * Centred dialog that stacks a message line, a horizontal progress bar scaled 0 to 100 and a
 * percentage line. setContentText and setMessage both set the message. setProgress turns a total
 * and a done count into a percent and updates the bar and the text together.
 */
package com.talrirex.tatajia.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Download progress: a status text, a progress bar and the percentage. */
public class DownloadDialog extends BaseDialog {
    private final TextView messageView, percentView;
    private final ProgressBar progressBar;

    public DownloadDialog(Context context) {
        super(context, false);
        messageView = addText(column, null, 0, null);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(16), 0, dp(16), 0);
        column.addView(progressBar, params);
        percentView = addText(column, "0%", 0, null);
    }

    public DownloadDialog setContentText(String text) { return setMessage(text); }

    /**
     * Returns this for chained calls; it builds nothing.
     */
    public DownloadDialog build() { return this; }

    public DownloadDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public void setProgress(int total, int soFar) {
        // Long multiplication stops soFar * 100 from overflowing: total 2,000,000,000 with soFar
        // 1,000,000,000 gives 50. A total of 0 or less shows 0%.
        int percent = total > 0 ? (int) (soFar * 100L / total) : 0;
        progressBar.setProgress(percent);
        percentView.setText(percent + "%");
    }
}
