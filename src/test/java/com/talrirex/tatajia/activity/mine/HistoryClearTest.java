/*
 * Seeds two messages for a signed-in user by making a registered robot raise an error and report
 * its lamp, then clears message history twice from the settings screen. The first clear empties
 * the user's stored messages and ends in a success toast. The second clear finds nothing left and
 * shows the screen's own bottom toast view with the "message is empty" text rather than a system
 * toast. confirmClear performs the row click plus dialog confirmation both times.
 */
package com.talrirex.tatajia.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LocalCloud;

/** Clear all message history from the settings screen, after its dialog. */
@RunWith(RobolectricTestRunner.class)
public class HistoryClearTest {

    /**
     * Opens the clear-history dialog from its settings row, requires it to be showing, and clicks
     * the commDel_txt_select2 button, which the test uses as the confirmation.
     */
    private static void confirmClear(SettingActivity activity) {
        activity.findViewById(R.id.setting_rl_history).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.commDel_txt_select2).performClick();
    }

    @Test
    public void clearsAllMessagesThenSaysThereAreNone() {
        LocalCloud cloud = TestApp.freshCloud();
        TestApp.signIn("5551310", "abc12345");
        // Messages are keyed by the identity of the signed-in number with its +1 prefix.
        String me = cloud.identityId("+15551310");
        LocalCloud.Thing thing = cloud.addThing("TAB-TS60H-5551310", "TAB-TS60H", me, "+15551310", "us-east-1");
        thing.robot.raiseError("LeftWheelWinded");
        thing.robot.lampStatus("Lamp_On");
        // Each robot event above adds one message, hence 2.
        assertEquals(2, cloud.lambdas.messages.get(me).size());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        confirmClear(activity);
        // Waits up to 10 s for the latest toast to equal the success string before checking the
        // cloud.
        assertTrue(TestApp.idleUntil(() -> activity.getString(R.string.toast_delete_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(cloud.lambdas.messages.get(me).isEmpty());

        confirmClear(activity);
        // This second result is a view inside the settings layout, not an Android Toast, so
        // ShadowToast cannot see it.
        View toast = activity.findViewById(R.id.setting_toast_view);
        TextView text = (TextView) toast.findViewById(R.id.bottom_toast_tv);
        // Both visibility and text are checked in one poll, since either may be set after the
        // other.
        assertTrue(TestApp.idleUntil(() -> toast.getVisibility() == View.VISIBLE
                && activity.getString(R.string.message_is_empty).equals(text.getText().toString()), 10000));
    }
}
