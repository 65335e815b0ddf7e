/*
 * Checks RobotUtils on inputs the control screen depends on: Base64 wall and goto-path coordinates
 * built with b64, the malfunction and offline status titles, and the mapping of fan mode names to
 * RobotWorkStatus codes. Status titles are read from the Robolectric application's resources.
 */
package com.talrirex.tatajia.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.talrirex.tatajia.activity.simple.visual.TrackData;
import com.talrirex.tatajia.model.Contact;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.RobotStatus;
import com.talrirex.tatajia.model.WallBean;
import com.talrirex.tatajia.model.awsInfo.AwsRobotStatus;
import com.talrirex.tatajia.protocol.RobotWorkStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;

/** Rules the control screen rests on: Base64 walls and paths, statuses the screen tests do not reach, fan values. */
@RunWith(RobolectricTestRunner.class)
public class RobotControlRulesTest {

    /**
     * Keeps only each int's low 8 bits, so 155 is stored as the signed byte -101 but decodes to
     * the same bits the assertions compare.
     */
    static String b64(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return Base64.getEncoder().encodeToString(b);
    }

    @Test
    public void wallsAndPathsDecodeOnlyAsEqualPairs() {
        AwsRobotStatus s = new AwsRobotStatus();
        s.setWall_line_x(b64(155, 155));
        s.setWall_line_y(b64(205, 105));
        s.setWall_rect_x(b64(130));
        s.setWall_rect_y(b64(205, 55));
        // Line x and y both decode to two bytes and are kept; rect x gives one byte against two
        // for rect y, so the rectangle comes back null instead of being cut to a pair.
        WallBean w = RobotUtils.buildWallBean(s);
        assertArrayEquals(new byte[]{(byte) 155, (byte) 155}, w.getWall_line_x());
        assertArrayEquals(new byte[]{(byte) 205, 105}, w.getWall_line_y());
        assertNull(w.getWall_rect_x());

        s.setGoto_path_x(b64(200, 100));
        s.setGoto_path_y(b64(5, 6));
        TrackData t = RobotUtils.getGotoPathData(s);
        assertArrayEquals(new byte[]{(byte) 200, 100}, t.getPointX());
        assertArrayEquals(new byte[]{5, 6}, t.getPointY());
        // A one-point y against a two-point x gives null, as does an empty x string.
        s.setGoto_path_y(b64(5));
        assertNull(RobotUtils.getGotoPathData(s));
        s.setGoto_path_x("");
        assertNull(RobotUtils.getGotoPathData(s));
    }

    /** Statuses the screen tests never show: a malfunction (start offered, error title) and an offline robot. */
    @Test
    public void malfunctionAndOfflineTitles() {
        Context c = RuntimeEnvironment.getApplication();
        assertFalse(RobotUtils.isWorkingStatus(RobotUtils.toWorkingStatusCode("Malfunction")));
        RobotInfo info = new RobotInfo();
        Contact contact = new Contact("t");
        // The title switches on contact status here: with 500 the malfunction reads "Robot error",
        // and with 100 the same robot reads "Offline".
        contact.setStatus(500);
        info.setContact(contact);
        info.setmRobotStatus(new RobotStatus());
        RobotUtils.applyWorkingStatus(info, "Malfunction");
        assertEquals("Robot error", RobotUtils.getRobotStatusDescription(info, c));
        contact.setStatus(100);
        assertEquals("Offline", RobotUtils.getRobotStatusDescription(info, c));
    }

    @Test
    public void fanTextsGiveLevels() {
        assertEquals(RobotWorkStatus.ROBOT_CTRL_SPEED_STOP.code, RobotUtils.toFanLevel("Pause"));
        assertEquals(RobotWorkStatus.ROBOT_CTRL_SPEED_SOUND_STOP.code, RobotUtils.toFanLevel("quiet"));
        // "quiet" and "Quite" both map to the sound-stop level, so either spelling is accepted;
        // null gives 0 rather than throwing.
        assertEquals(RobotWorkStatus.ROBOT_CTRL_SPEED_SOUND_STOP.code, RobotUtils.toFanLevel("Quite"));
        assertEquals(RobotWorkStatus.ROBOT_CTRL_SPEED_STRONG.code, RobotUtils.toFanLevel("Strong"));
        assertEquals(0, RobotUtils.toFanLevel(null));
    }
}
