/*
 * Drives the place chooser from the sign-in screen through the select and search screens under
 * Robolectric, and checks the dial code, place name and session region that the chosen place leads
 * to. Each screen is built from the intent the previous screen started, popped with
 * getNextStartedActivity or getNextStartedActivityForResult. The select intent is kept and reused
 * to open a second select screen for the search part. The region is read back from the default
 * session's configuration after each new sign-in screen is built.
 */
package com.talrirex.tatajia.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.mobile.auth.AppSession;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choose a place from the list (letter index) or by search; the region follows the place. */
@RunWith(RobolectricTestRunner.class)
public class PlaceTest {

    /**
     * Reads the "Region" string inside the "CognitoUserPool" object of the default session's
     * configuration; the test calls it only after building a sign-in screen with a chosen place,
     * so it shows what that screen applied.
     */
    private static String region() throws Exception {
        return AppSession.getDefault().getConfiguration().optJsonObject("CognitoUserPool").getString("Region");
    }

    @Test
    public void choosePlaceFromListAndSearchSetsRegion() throws Exception {
        TestApp.freshCloud();
        // Overwrites the four stored login fields so the sign-in screen does not start from values
        // left by an earlier test.
        SpUtils.getInstance().saveLogin("", "", "", "");
        MySignInActivity signIn = Robolectric.buildActivity(MySignInActivity.class,
                new Intent().putExtra("intent_page_type", 1)).setup().get();
        signIn.findViewById(R.id.login_rl_choose_place).performClick();
        // Pops the intent started by the click; it is kept as select and reused for the second
        // select screen.
        Intent select = shadowOf(signIn).getNextStartedActivity();
        SelectPlaceActivity places = Robolectric.buildActivity(SelectPlaceActivity.class, select).setup().get();
        ListView list = places.findViewById(R.id.place_listView);
        // The list is filled after setup, so the test runs the looper until the adapter holds 6
        // places, failing after 5000 ms.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getCount() == 6, 5000));

        // a touch on the drawn "U" of the letter index jumps to the first place under it (places sort by first letter only)
        View index = places.findViewById(R.id.place_view_letterIndexView);
        // A one-element array, because the anonymous Canvas below can only write to an effectively
        // final local.
        float[] y = new float[1];
        // Draws the index into a Canvas that only records where "U" would be drawn; nothing is
        // rendered.
        index.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float baseline, Paint paint) {
                // Half the text size above the baseline lands inside the glyph, e.g. baseline 300
                // with size 40 gives y 280.
                if ("U".equals(text)) y[0] = baseline - paint.getTextSize() / 2;
            }
        });
        // Down time 0, event time now, x 1 px from the left edge, meta state 0; a single
        // ACTION_DOWN is enough for the jump.
        index.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, y[0], 0));
        TextView letter = places.findViewById(R.id.place_txt_letter);
        assertEquals("U", letter.getText().toString());
        // After the jump the list's selected position is the first row under "U".
        assertEquals("United States", name(list, list.getSelectedItemPosition()));

        // a tap on "Germany" reopens sign-in with it; the region is then eu-central-1
        int germany = -1;
        // Scans every row and keeps the last match; germany stays -1 if no row shows "Germany".
        for (int i = 0; i < list.getAdapter().getCount(); i++) if ("Germany".equals(name(list, i))) germany = i;
        // Builds the row view fresh and clicks it, which makes the select screen start sign-in
        // again with that place.
        list.getAdapter().getView(germany, null, list).performClick();
        Intent back = shadowOf(places).getNextStartedActivity();
        MySignInActivity again = Robolectric.buildActivity(MySignInActivity.class, back).setup().get();
        assertEquals("+49", ((TextView) again.findViewById(R.id.login_txt_placeNum)).getText().toString());
        assertEquals("eu-central-1", region());

        // search by code, then by name
        places = Robolectric.buildActivity(SelectPlaceActivity.class, select).setup().get();
        ListView list2 = places.findViewById(R.id.place_listView);
        assertTrue(TestApp.idleUntil(() -> list2.getAdapter().getCount() == 6, 5000));
        places.findViewById(R.id.place_rl_search).performClick();
        // The search screen is started for a result, and its intent is kept to hand the result
        // back below.
        Intent searchIntent = shadowOf(places).getNextStartedActivityForResult().intent;
        SearchPlaceActivity search = Robolectric.buildActivity(SearchPlaceActivity.class, searchIntent).setup().get();
        ListView found = search.findViewById(R.id.place_search_lv);
        EditText input = search.findViewById(R.id.place_edit_search);
        input.setText("65");
        // Typing a dial code narrows the list to one row; a lowercase name does the same.
        assertEquals(1, found.getAdapter().getCount());
        input.setText("japan");
        assertEquals(1, found.getAdapter().getCount());
        // A prefix is enough; the first match is read by name.
        input.setText("singa");
        assertEquals("Singapore", name(found, 0));
        // The item click sets the search screen's result intent.
        shadowOf(found).performItemClick(0);
        // Robolectric does not deliver results on its own, so the search result is passed to the
        // select screen by hand, which then starts sign-in.
        shadowOf(places).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        again = Robolectric.buildActivity(MySignInActivity.class, shadowOf(places).getNextStartedActivity()).setup().get();
        assertEquals("Singapore", ((TextView) again.findViewById(R.id.login_txt_place)).getText().toString());
        assertEquals("ap-southeast-1", region());
    }

    /** The place name a list row shows. */
    private static String name(ListView list, int i) {
        // Inflates row i with no recycled view and reads its place_name text, so rows outside the
        // visible area can be read too.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.place_name)).getText().toString();
    }
}
