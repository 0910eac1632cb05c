/*
 * Logs in, opens the My tab and waits until the ID field begins with ID. It then compares the
 * card's ID, nickname, relation count and fans count with the values the server holds for the demo
 * account. The wait is needed because the card only fills in once the user data arrives.
 */
package com.garvator.bluesharktv.my.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The My tab shows the signed-in user's card with the counts the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends AppTestBase {

    @Test
    public void showsTheSignedInUsersCardAndCounts() throws Exception {
        login("demo", "demo123");

        MainFragmentActivity main = startMain();
        openTab(main, TAB_MY);
        // findViewById can still return null before the tab's view exists, hence the null check
        // before reading its text.
        await(() -> main.findViewById(R.id.tv_my_id) != null
                && ((TextView) main.findViewById(R.id.tv_my_id)).getText().toString().startsWith("ID"));
        assertEquals("ID: 1001", ((TextView) main.findViewById(R.id.tv_my_id)).getText().toString());
        assertEquals("蓝鲨观众", ((TextView) main.findViewById(R.id.tv_my_nickname)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_my_relation)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_my_fans)).getText().toString());
    }
}
