/*
 * Drives the report screen under Robolectric against the stub API server. Each test logs in, opens
 * ReportActivity from the intent the navigator started, then taps the title bar's right text. One
 * test checks that the chosen type and text reach the server; the other checks that an empty text
 * is refused and the screen stays open.
 */
package com.garvator.bluesharktv.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.HomeApi;
import stubserver.StubServer;

/** Reporting a user from a room's user card: the report types, then sending the report. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest extends AppTestBase {

    /**
     * Lets ActivityNavigator build the report intent for user 2002 in room r102, then builds the
     * activity from the intent it started, using helpers inherited from AppTestBase.
     */
    private static ReportActivity open() throws Exception {
        ActivityNavigator.openReport("", "2002", "r102");
        return open(Robolectric.buildActivity(ReportActivity.class, startedIntent(ReportActivity.class)));
    }

    @Test
    public void sendsTheReportOfTheChosenType() throws Exception {
        login("demo", "demo123");
        ReportActivity report = open();
        Spinner types = (Spinner) report.findViewById(R.id.spinner_report_type);
        // Waits until the adapter holds all four types before reading or picking one.
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        assertEquals("广告骚扰", types.getAdapter().getItem(2));
        types.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) report.findViewById(R.id.edt_content)).setText("刷屏广告");
        report.findViewById(R.id.rightText).performClick();
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());
        // Takes the last recorded report, the one this tap sent, since the list kept by the stub
        // server may also hold earlier ones.
        List<JSONObject> reports = HomeApi.reports(StubServer.startOnce());
        JSONObject sent = reports.get(reports.size() - 1);
        assertEquals("2002", sent.getString("userId"));
        // Spinner position 2 is sent as type "3", one more than the position.
        assertEquals("3", sent.getString("type"));
        assertEquals("刷屏广告", sent.getString("content"));
    }

    @Test
    public void anEmptyTextIsRefused() throws Exception {
        login("demo", "demo123");
        ReportActivity report = open();
        report.findViewById(R.id.rightText).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the tap's debounce ends
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }
}
