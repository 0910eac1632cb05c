/*
 * Drives the group detail, member list, admin picker and report screens for several sign-ins, and
 * checks the toasts and the state read back afterwards. Most changes are verified by opening the
 * screen again from a new main activity, so the values shown come from a fresh load. openDetail,
 * openMembers and memberMenu chain together: the groups page, the detail page, the members page,
 * then its Manage popup. Each step waits for a known name before going on. row and text climb to
 * list rows and read text views, and idle runs posted main-thread work after clicks and typing.
 */
package com.garvator.bluesharktv.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvator.bluesharktv.AppTestBase;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.activity.ChatGroupDetailActivity;
import com.garvator.bluesharktv.message.activity.ChatGroupMemberActivity;
import com.garvator.bluesharktv.message.activity.ChatSetAdministratorActivity;
import com.garvator.bluesharktv.social.activity.DynamicReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInStore;

/** A group's owner edits its notice and join mode, and makes a member an admin; a member quits or reports the group. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a screen tall enough for every member row
public class GroupManageTest extends AppTestBase {

    @Test
    public void ownerEditsNoticeAndJoinMode() throws Exception {
        login("demo", "demo123");
        ChatGroupDetailActivity detail = openDetail(startMain(), "开黑小队");
        assertEquals("群主", text(detail, R.id.tv_role));
        // The edit icon is tapped twice: once before typing and once after, and the update toast
        // is awaited after the second tap.
        detail.findViewById(R.id.imv_notice_edit).performClick();
        ((EditText) detail.findViewById(R.id.edt_notice)).setText("今晚九点开黑");
        // Idling lets the typed text be handled before the second tap.
        idle();
        detail.findViewById(R.id.imv_notice_edit).performClick();
        await(() -> "群公告更新成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.rl_verify).performClick();
        idle();
        // The join-mode sheet is taken as the latest dialog, so it must be opened just before.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_verify).performClick();
        await(() -> "修改验证成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new main activity and detail page make both values come from a fresh load.
        ChatGroupDetailActivity again = openDetail(startMain(), "开黑小队");
        assertEquals("今晚九点开黑", text(again, R.id.edt_notice));
        assertEquals("需要验证", text(again, R.id.tv_verify));
    }

    @Test
    public void anEmptyNoticeKeepsTheCodesMessage() throws Exception {
        login("demo", "demo123");
        ChatGroupDetailActivity detail = openDetail(startMain(), "开黑小队");
        detail.findViewById(R.id.imv_notice_edit).performClick();
        ((EditText) detail.findViewById(R.id.edt_notice)).setText(" ");
        idle();
        detail.findViewById(R.id.imv_notice_edit).performClick();
        assertEquals("群公告不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerMakesAMemberAnAdmin() throws Exception {
        login("shark", "shark123");
        ChatGroupMemberActivity members = openMembers("鲨鱼粉丝团");
        memberMenu(members).findViewById(R.id.tv_member_set_admin).performClick();
        ChatSetAdministratorActivity pick = started(members, ChatSetAdministratorActivity.class);
        // The admin candidate is ticked through its row's check view before confirming.
        row(pick, "枪神").findViewById(R.id.imv_check).performClick();
        idle();
        pick.findViewById(R.id.rightText).performClick();
        await(() -> "成功提升该成员为管理员".equals(ShadowToast.getTextOfLatestToast()));
        // The picker's result code is read from its shadow after the success toast.
        assertEquals(8, shadowOf(pick).getResultCode());

        ChatGroupMemberActivity reloaded = openMembers("鲨鱼粉丝团");
        // The reload is awaited on a known member before that member's role text is read.
        await(() -> MessagesTabTest.find(reloaded.getWindow().getDecorView(), "枪神") != null);
        assertEquals("管理员", text(row(reloaded, "枪神"), R.id.tv_role));
    }

    @Test
    public void anAdminsMemberMenuOffersInviteAndRemoveOnly() throws Exception {
        login("ali", "ali123"); // an admin of 鲨鱼粉丝团
        View menu = memberMenu(openMembers("鲨鱼粉丝团"));
        // findViewById returning null means the set-admin item is not in this popup at all,
        // whereas the delete item is present.
        assertTrue(menu.findViewById(R.id.tv_member_delete) != null && menu.findViewById(R.id.tv_member_set_admin) == null);
    }

    @Test
    public void aMemberQuitsTheGroup() throws Exception {
        login("ali", "ali123");
        MainFragmentActivity main = startMain();
        ChatGroupDetailActivity detail = openDetail(main, "歌房常客");
        detail.findViewById(R.id.tv_exit).performClick();
        idle();
        MessagesTabTest.clickable(MessagesTabTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"))
                .performClick();
        // Lets the quit reach the server before the lists are reloaded.
        landReplies(); // the server took the quit
        MainFragmentActivity again = startMain();
        MessagesTabTest.openMessages(again);
        // Waiting for the other groups first proves the list has loaded, so the absence check
        // below cannot pass on an empty list.
        await(() -> MessagesTabTest.texts(again.findViewById(R.id.vpMessage)).contains("开黑小队")
                || MessagesTabTest.texts(again.findViewById(R.id.vpMessage)).contains("鲨鱼粉丝团"));
        assertTrue(!MessagesTabTest.texts(again.findViewById(R.id.vpMessage)).contains("歌房常客"));
    }

    @Test
    public void aMemberReportsTheGroup() throws Exception {
        login("demo", "demo123");
        ChatGroupDetailActivity detail = openDetail(startMain(), "鲨鱼粉丝团");
        detail.findViewById(R.id.rightText).performClick();
        DynamicReportActivity report = started(detail, DynamicReportActivity.class);
        await(() -> text(report, R.id.currentLabel).equals("冒充他人"));
        ((EditText) report.findViewById(R.id.editContent)).setText("冒充官方");
        report.findViewById(R.id.rightText).performClick();
        await(() -> ShadowToast.showedToast("举报成功"));
        // The newest stored report is the last entry in the store's list.
        JSONObject kept = StandInStore.reports().get(StandInStore.reports().size() - 1);
        // The three fields are joined into one string, so a failed assertion shows all of them
        // together.
        assertEquals("1001 g32 冒充官方", kept.getString("user") + " " + kept.getString("typeId") + " " + kept.getString("note"));
    }

    /** Messages tab, groups, the icon of the group name: its detail page, loaded. */
    private static ChatGroupDetailActivity openDetail(MainFragmentActivity main, String name) throws Exception {
        MessagesTabTest.openMessages(main);
        MessagesTabTest.tab(main, "群组");
        // Waits for the group to be listed in the pager before its row is climbed to.
        await(() -> MessagesTabTest.find(main.findViewById(R.id.vpMessage), name) != null);
        row(main.findViewById(R.id.vpMessage), name).findViewById(R.id.item_group_icon).performClick();
        ChatGroupDetailActivity detail = started(main, ChatGroupDetailActivity.class);
        // The detail page counts as loaded only once it shows the same group name.
        await(() -> text(detail, R.id.tv_group_name).equals(name));
        return detail;
    }

    /** The members page's Manage menu, once the members (枪神 among them) are listed. */
    private static View memberMenu(ChatGroupMemberActivity members) throws Exception {
        // A known member name in the list shows the members have loaded before the Manage popup is
        // opened.
        await(() -> MessagesTabTest.find(members.getWindow().getDecorView(), "枪神") != null);
        members.findViewById(R.id.rankingImage).performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static ChatGroupMemberActivity openMembers(String name) throws Exception {
        // Each call starts a new main activity and detail page, so reopening the members page
        // reloads it.
        ChatGroupDetailActivity detail = openDetail(startMain(), name);
        detail.findViewById(R.id.view_group_detail_member).performClick();
        return started(detail, ChatGroupMemberActivity.class);
    }

    private static View row(Activity activity, String text) throws Exception {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The list row under root that shows text, once there. */
    private static View row(View root, String text) throws Exception {
        // Waits because the row may not be listed yet; the lookup is then repeated to get the view
        // itself.
        await(() -> MessagesTabTest.find(root, text) != null);
        View view = MessagesTabTest.find(root, text);
        // Precondition: the text must lie inside an AbsListView, because the climb stops at that
        // list's direct child.
        while (!(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the main looper's queued tasks so that clicks and typing take effect before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
