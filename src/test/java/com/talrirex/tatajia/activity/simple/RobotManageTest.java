/*
 * Tests robot management from the detail screen that RobotDetailBase opens: the continue-clean
 * switch, renaming, deleting, listing and removing members, sharing with another account, and the
 * rows kept for the admin. Each test starts with list(). It then checks an effect on the cloud
 * side (the reported shadow, things, shares or published messages) and on the detail screen, the
 * list card or both. Extra accounts are created in the cloud before anything is shared with them.
 */
package com.talrirex.tatajia.activity.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.view.QwSwitchBtn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Managing a robot, and the admin check, from its detail screen, opened from the list card's detail icon. */
@RunWith(RobolectricTestRunner.class)
public class RobotManageTest extends RobotDetailBase {
    @Test
    public void continueSwitchReachesRobotAndShowsOnReopen() {
        list("1.0.0", null);
        SRobotDetailActivity d = openDetail();
        QwSwitchBtn sw = d.findViewById(R.id.sb_continue_clean);
        assertFalse(sw.isChecked());
        sw.performClick();
        // The switch tap must become the robot's reported continue_clean, which shows the setting
        // reached the robot and came back.
        assertTrue(TestApp.idleUntil(() -> cloud.reported(THING).get("continue_clean").getAsBoolean(), 10000));
        d.finish();
        cloud.awaitBus(); // the robot's report reaches the list: the detail opened from it again shows it
        // The main looper runs what the bus posted, so the list holds the new value before the
        // detail screen is opened again.
        ShadowLooper.idleMainLooper();
        assertTrue(openDetail().<QwSwitchBtn>findViewById(R.id.sb_continue_clean).isChecked());
        // The list is destroyed and started again with the same sign-in intent, so the switch
        // state must come back through the new list.
        main.pause().stop().destroy();
        startMain();
        QwSwitchBtn again = openDetail().findViewById(R.id.sb_continue_clean);
        assertTrue(again.isChecked());
    }

    @Test
    public void renameStoresNameInCloudDbAndCard() {
        MainActivity m = list("1.0.0", null);
        SRobotDetailActivity d = openDetail();
        d.findViewById(R.id.robotDetail_rl_note).performClick();
        SRobotNoteActivity note = follow(d, SRobotNoteActivity.class);
        EditText name = note.findViewById(R.id.robotNote_edit_name);
        // With no nickname set, the name field starts with the thing name.
        assertEquals(THING, name.getText().toString());
        name.setText("");
        note.findViewById(R.id.title_right_ll).performClick();
        // An empty name is refused with a toast, and the note screen stays open.
        assertEquals(note.getString(R.string.toast_nick_null), ShadowToast.getTextOfLatestToast());
        assertFalse(note.isFinishing());

        name.setText("Kitchen");
        note.findViewById(R.id.title_right_ll).performClick();
        assertTrue(TestApp.idleUntil(note::isFinishing, 10000));
        // A saved name appears in three places: the cloud's nickname, the detail row and, after a
        // while, the list card.
        assertEquals("Kitchen", cloud.things.get(THING).nickName);
        assertEquals("Kitchen", text(d, R.id.robotDetail_txt_note));
        assertTrue(TestApp.idleUntil(() -> "Kitchen".equals(text(m, R.id.robot_txt_name)), 5000));
    }

    @Test
    public void deleteAfterConfirmLeavesList() {
        MainActivity m = list("1.0.0", null);
        SRobotDetailActivity d = openDetail();
        d.findViewById(R.id.robotDetail_txt_del).performClick();
        // The delete dialog's second option confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.commDel_txt_select2).performClick();
        assertTrue(TestApp.idleUntil(d::isFinishing, 10000));
        // Deleting clears the robot's admin identity in the cloud.
        assertNull(cloud.things.get(THING).adminIdentity);
        // The card's detail icon disappears once the list holds no robot.
        assertTrue(TestApp.idleUntil(() -> m.findViewById(R.id.robot_img_detail) == null, 10000));
    }

    @Test
    public void membersListedWithoutMeAndDeleted() {
        list("1.0.0", null);
        cloud.createUser("+15550202", "abc12345");
        cloud.createUser("+15550303", "abc12345");
        // The robot is shared with both accounts directly through the lambda, with ME's identity
        // acting as admin.
        for (String friend : new String[]{"+15550202", "+15550303"})
            cloud.invoke("Tatajia_Admin_Share_Thing", "{\"Identity_Id\":\"" + identity(ME) + "\",\"Thing_Name\":\""
                    + THING + "\",\"Target_User_Account\":\"" + friend + "\"}");
        SRelationHandActivity r = openMembers(openDetail());
        // The grid shows only the two shared accounts; ME is not listed as a member.
        assertTrue(TestApp.idleUntil(() -> members(r, 2), 10000));
        GridView grid = r.findViewById(R.id.relation_gv);
        assertEquals("+15550202", ((TextView) grid.getChildAt(0).findViewById(R.id.relationHand_txt_name)).getText().toString());
        View del = grid.getChildAt(0).findViewById(R.id.relationHand_morphing);
        // Two taps on the item's delete control lead to the removal checked below.
        del.performClick();
        del.performClick();
        assertTrue(TestApp.idleUntil(() -> members(r, 1), 10000));
        // The removed account's identity no longer has an entry among THING's shares.
        assertFalse(cloud.lambdas.shares.get(THING).containsKey(identity("+15550202")));
        // The removed account is notified on its own account topic with device_remove.
        assertTrue(cloud.published.stream().anyMatch(p -> p.startsWith("Tatajia/device_change/notify/+15550202 ")
                && p.contains("device_remove")));
    }

    @Test
    public void shareWithRegisteredAccountOrToastUnknown() {
        list("1.0.0", null);
        cloud.createUser("+15550202", "abc12345");
        SRelationHandActivity r = openMembers(openDetail());
        assertTrue(TestApp.idleUntil(() -> members(r, 0), 10000));
        r.findViewById(R.id.title_right_ll).performClick();
        // The share screen is built from the intent the members screen started.
        Intent shareIntent = shadowOf(r).getNextStartedActivity();
        ShareDeviceActivity share = Robolectric.buildActivity(ShareDeviceActivity.class, shareIntent).setup().get();
        EditText account = share.findViewById(R.id.share_dv_et_account);
        // An empty account is refused with a toast before anything is sent.
        share.findViewById(R.id.share_dv_btn_share).performClick();
        assertEquals(share.getString(R.string.input_correct_phone_emil), ShadowToast.getTextOfLatestToast());
        // No account matching this number exists here, so the cloud lookup ends in the
        // user_not_exist toast and the screen stays open.
        account.setText("5550999");
        share.findViewById(R.id.share_dv_btn_share).performClick();
        assertTrue(TestApp.idleUntil(() -> share.getString(R.string.toast_user_not_exist).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(share.isFinishing());

        // "5550202" reaches the account "+15550202", as the notify topic checked below shows.
        account.setText("5550202");
        share.findViewById(R.id.share_dv_btn_share).performClick();
        assertTrue(TestApp.idleUntil(share::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertTrue(cloud.published.stream().anyMatch(p -> p.startsWith("Tatajia/device_change/notify/+15550202 ")
                && p.contains("device_share")));
        assertTrue(cloud.invoke("Tatajia_User_Query_All_Thing", "{\"Identity_Id\":\"" + identity("+15550202") + "\"}").contains(THING));
        // The share result is handed back to the members screen by hand, and it then reloads and
        // shows one member.
        shadowOf(r).receiveResult(shareIntent, Activity.RESULT_OK, null);
        assertTrue(TestApp.idleUntil(() -> members(r, 1), 10000));
    }

    /** Admin check: a robot shared to me hides members and schedules, its version row is a label and shows no dot. */
    @Test
    public void adminOnlyRowsHiddenForSharedRobot() {
        // "+15550999" owns the robot and shares it with ME, so ME is not the admin.
        list("1.0.0", "+15550999");
        // A newer firmware exists, yet no hint dot may show for a robot that is only shared.
        cloud.lambdas.setFirmware("TS60H", "1.1.0", "u1", "u2");
        SRobotDetailActivity d = openDetail();
        assertEquals(View.GONE, d.findViewById(R.id.robotDetail_rl_relation_hand).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.robotDetail_rl_bespoke).getVisibility());
        // The version row becomes a plain label that opens nothing.
        assertFalse(d.findViewById(R.id.robotDetail_rl_check).isClickable());
        assertEquals(d.getString(R.string.robotDetail_version), text(d, R.id.robotDetail_txt_check));
        assertEquals(View.GONE, d.findViewById(R.id.robotDetail_hint_point).getVisibility());
        // Delete remains available for a shared robot.
        assertEquals(View.VISIBLE, d.findViewById(R.id.robotDetail_txt_del).getVisibility());
    }
}
