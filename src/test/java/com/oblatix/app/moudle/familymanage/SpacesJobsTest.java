/*
 * Exercises the home, room and member screens against a local CloudServer, checking both what each
 * screen shows and what the API then reports. setUp seeds one account with an MD5-hashed password,
 * starts the server, points ApiClient at it, signs in and makes that account's first home current.
 * The helpers read cloud state through the same API client. signIn swaps the token and user id
 * held in app-wide statics, so every later call and screen acts as whoever signed in last. Views
 * throttle clicks to one a second, so repeated clicks on the same view sleep first.
 */
package com.oblatix.app.moudle.familymanage;

import static app.home.HomeCloud.tap;
import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.app.entity.dto.request.LoginParam;
import com.oblatix.app.entity.dto.request.SendVeriParam;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.app.moudle.addspace.AddSpaceActivity;
import com.oblatix.app.moudle.editspace.EditSpaceActivity;
import com.oblatix.app.moudle.homedetail.HomeDetailActivity;
import com.oblatix.app.moudle.invitemember.InviteMemberActivity;
import com.oblatix.app.moudle.roomchoose.RoomChooseActivity;
import com.oblatix.app.moudle.roommanage.RoomManagementActivity;
import com.oblatix.shome.R;
import com.oblatix.standin.cloud.CloudServer;
import com.oblatix.widget.SwipeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.api.ApiClient;
import app.api.HomeApiService;
import app.common.AppContext;
import app.util.shape.AppHelper;

/** The jobs of homes, rooms and members, from their screens against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpacesJobsTest {

    /**
     * A new server for each test, stopped in tearDown, so the data each test sees starts from the
     * same seed.
     */
    private CloudServer cloud;
    /**
     * Used by the helpers to read and change cloud state directly, apart from the screens.
     */
    private HomeApiService api;
    /**
     * Id of the seeded account's first home, which setUp also makes the current home.
     */
    private long home;

    @Before
    public void setUp() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        cloud = new CloudServer(0);
        // The password is stored as its MD5 hash, and signIn sends the same hash for this number.
        cloud.seed("13800000000", CloudServer.md5("123456"));
        cloud.start();
        // Points the API client at this test's server before creating the service.
        ApiClient.baseUrl = cloud.baseUrl;
        api = ApiClient.getInstance().create(HomeApiService.class);
        // Signing in has to come before homes(), because the cloud lists homes for the signed-in
        // account. The member tests show that a member's list differs from the manager's.
        signIn("13800000000");
        home = homes().get(0).spaceId;
        AppHelper.setCurrentSpaceId(home);
        // The name matches the seeded home's name, which later assertions expect.
        AppHelper.setCurrentSpaceName("我的家");
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private void signIn(String mobile) {
        LoginParam param = new LoginParam();
        param.mobile = mobile;
        // Only the seeded number has a password and signs in with loginType 2. Any other number
        // signs in with loginType 1 and an SMS code.
        if (mobile.equals("13800000000")) {
            param.loginType = 2;
            param.password = CloudServer.md5("123456");
        } else {
            SendVeriParam code = new SendVeriParam();
            code.mobile = mobile;
            code.messageCode = "login";
            // Sending the code makes the server record it in cloud.codes, which is read two lines
            // down. blockingFirst waits so the code exists before login. An unseeded number signed
            // in this way gets a user id, which the member tests rely on.
            api.sendVerificationCode(code).blockingFirst();
            param.loginType = 1;
            param.code = cloud.codes.get(mobile);
        }
        LoginResult result = api.login(param).blockingFirst().data;
        // The token and user id go into statics, so the account signed in last is the one every
        // later request uses.
        g_2.a = result.token.token;
        AppHelper.userId = result.member.id;
    }

    private List<CalteRel> homes() {
        return api.getHomeSpaces().blockingFirst().data;
    }

    private List<String> rooms() {
        // Room names of the current home in the order the cloud returns them, which is how saved
        // order and deletions are checked.
        return api.getHomeSpaces(home).blockingFirst().data.stream().map(s -> s.spaceName).collect(Collectors.toList());
    }

    /** A second account, invited into the seeded home; the manager is signed in again. */
    private long addMember(String mobile) {
        signIn(mobile);
        long id = AppHelper.userId;
        signIn("13800000000");
        // The invite is sent as the manager, so it has to follow signing back in. The returned id
        // is the member's, for the checks on member lists.
        api.addHomeUser(home, mobile).blockingFirst();
        return id;
    }

    /**
     * Returns the first dialog that is still showing and holds a view with this id, or null. Tests
     * use null to assert that a dialog has closed or never opened.
     */
    private static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** A click once the screen has settled; a view clicked again first waits out its one-second throttle. */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(100);
        view.performClick();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
        // Runs work posted to the main thread by the text change before the next step reads or
        // clicks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void familyManagementCreatesAHomeAndRefusesAnEmptyName() throws Exception {
        FamilyManagementActivity activity = Robolectric.buildActivity(FamilyManagementActivity.class).setup().get();
        // Waits for the adapter to exist and for the seeded home to be listed, since the list
        // loads asynchronously.
        waitFor(() -> activity.adapter != null && activity.adapter.getData().size() == 1);

        click(activity.clAddHome);
        Dialog dialog = shownDialogWith(R.id.et_name);
        assertNotNull(dialog);
        // A name made only of spaces is refused like an empty one, and the cloud still has a
        // single home.
        type((EditText) dialog.findViewById(R.id.et_name), "  ");
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, homes().size());

        Thread.sleep(1000); // the view throttles its clicks to one a second
        click(activity.clAddHome);
        dialog = shownDialogWith(R.id.et_name);
        type((EditText) dialog.findViewById(R.id.et_name), "新家");
        click(dialog.findViewById(R.id.tv_confirm));
        Thread.sleep(100);
        dialog.findViewById(R.id.tv_confirm).performClick(); // a double tap adds the home once
        assertFalse(dialog.isShowing());
        // The dialog closes on the first confirm. The wait covers the list reload, and the 200 ms
        // pause lets a second add request reach the cloud, if one were sent, before the count of 2
        // is checked.
        waitFor(() -> activity.adapter.getData().size() == 2);
        Thread.sleep(200);
        assertEquals(2, homes().size());
        List<String> names = ((List<CalteRel>) activity.adapter.getData()).stream().map(h -> h.spaceName).collect(Collectors.toList());
        assertEquals(List.of("我的家", "新家"), names);
        // the current home is still listed: it stays current and no switch dialog opens
        assertEquals(home, AppHelper.currentSpaceId);
        assertEquals(null, shownDialogWith(R.id.rv_familys));

        // a manager's card: the member icons end with the invite entry; the card opens the home
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the new home's card, second in the list after the seeded home.
        View card = activity.rvFamilys.getChildAt(1);
        RecyclerView icons = card.findViewById(R.id.rv_room_members);
        // The last icon in a card's member row is the invite entry, not a member.
        View invite = icons.getChildAt(icons.getChildCount() - 1);
        assertEquals("邀请成员", ((TextView) invite.findViewById(R.id.tv_member_name)).getText().toString());
        click(invite);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteMemberActivity.class.getName(), started.getComponent().getClassName());
        // The invite entry carries the card's own home id (the second home), not the current
        // home's id.
        assertEquals(homes().get(1).spaceId, started.getLongExtra("space_id", 0));
        click(card);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), started.getComponent().getClassName());
        // Tapping the card itself opens the home detail screen, with the whole home in the
        // "home_space" extra.
        assertEquals("新家", ((CalteRel) started.getSerializableExtra("home_space")).spaceName);
    }

    @Test
    public void anUnlistedCurrentHomeIsReplacedAndTheSwitchDialogPicksAnother() throws Exception {
        // A second home is created through the API directly, so the list has two entries when the
        // screen loads.
        com.oblatix.app.entity.dto.request.SpaceActionParam param = new com.oblatix.app.entity.dto.request.SpaceActionParam();
        param.spaceName = "新家";
        param.parentSpaceId = 0L;
        api.addCalteRel(param).blockingFirst();
        long second = homes().get(1).spaceId;
        // An id that no listed home has, so the screen finds the current home missing.
        AppHelper.setCurrentSpaceId(9999L);

        Robolectric.buildActivity(FamilyManagementActivity.class).setup().get();
        // On load, the missing current home is replaced by the first listed home, and the switch
        // dialog opens so another can be picked.
        waitFor(() -> shownDialogWith(R.id.rv_familys) != null);
        assertEquals(home, AppHelper.currentSpaceId);

        RecyclerView rv = shownDialogWith(R.id.rv_familys).findViewById(R.id.rv_familys);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking row 1 makes the second home current, with its name, and closes the dialog.
        tap(rv, rv.getChildAt(1));
        assertEquals(second, AppHelper.currentSpaceId);
        assertEquals("新家", AppHelper.currentSpaceName);
        assertEquals(null, shownDialogWith(R.id.rv_familys));
    }

    @Test
    public void homeDetailRemovesAMemberThenDeletesTheHome() throws Exception {
        // The member is added before the screen opens, so the screen lists the manager and the
        // member.
        long member = addMember("13900000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity.class);
        intent.putExtra("home_space", homes().get(0));
        HomeDetailActivity activity = Robolectric.buildActivity(HomeDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The manager sees the delete label here, while a signed-in member sees the leave label
        // (as in the next test).
        assertEquals("删除家庭", activity.tvDeleteSpace.getText().toString());
        assertEquals(2, activity.memberAdapter.getData().size());

        RecyclerView rv = activity.rvHomeMembers;
        View row = rv.getChildAt(1);
        assertEquals("成员", ((TextView) row.findViewById(R.id.tv_user_type)).getText().toString());
        ((SwipeLayout) row.findViewById(R.id.sl_content)).open(false, true);
        tap(rv, row.findViewById(R.id.tv_delete));
        waitFor(() -> activity.memberAdapter.getData().size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(homes().get(0).userDtoList.stream().anyMatch(u -> u.id == member));

        click(activity.tvDeleteSpace);
        Dialog confirm = shownDialogWith(R.id.tv_positive);
        // The confirm message quotes the home's name.
        assertEquals("确定删除家庭“我的家”吗？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        click(confirm.findViewById(R.id.tv_positive));
        waitFor(activity::isFinishing);
        // Deleting the manager's only home leaves the manager's home list empty.
        assertTrue(homes().isEmpty());
    }

    @Test
    public void aMemberLeavesTheHome() throws Exception {
        long member = addMember("13900000001");
        // The test switches to the member before launching, so the screen shows the member's leave
        // action.
        signIn("13900000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity.class);
        intent.putExtra("home_space", homes().get(0));
        HomeDetailActivity activity = Robolectric.buildActivity(HomeDetailActivity.class, intent).setup().get();
        assertEquals("退出家庭", activity.tvDeleteSpace.getText().toString());

        click(activity.tvDeleteSpace);
        click(shownDialogWith(R.id.tv_positive).findViewById(R.id.tv_positive));
        waitFor(activity::isFinishing);
        // Leaving empties the member's own list. Signed in as the manager again, the home holds
        // only the manager.
        assertTrue(homes().isEmpty());
        signIn("13800000000");
        assertEquals(1, homes().get(0).userDtoList.size());
        assertFalse(homes().get(0).userDtoList.stream().anyMatch(u -> u.id == member));
    }

    @Test
    public void inviteAddsTheOwnerOfAMobileNumber() throws Exception {
        // Signing in creates the account to be invited and records its id. The manager then signs
        // in again to send the invite.
        signIn("13900000002");
        long invited = AppHelper.userId;
        signIn("13800000000");
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity.class);
        detailIntent.putExtra("home_space", homes().get(0));
        HomeDetailActivity detail = Robolectric.buildActivity(HomeDetailActivity.class, detailIntent).setup().get();
        // The footer starts the invite screen with the home's id in "space_id". The test then
        // launches that screen with the same intent.
        click(detail.addMemberFooter);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(home, intent.getLongExtra("space_id", 0));
        InviteMemberActivity activity = Robolectric.buildActivity(InviteMemberActivity.class, intent).setup().get();

        // A seven-digit number is refused before any request is sent.
        type(activity.etMobile, "1390000");
        click(activity.tvActionBarFunc);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(activity.etMobile, "13900000002");
        Thread.sleep(1000); // the view throttles its clicks to one a second
        click(activity.tvActionBarFunc);
        waitFor(activity::isFinishing);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        List<UserInfo> members = homes().get(0).userDtoList;
        // The invited account is added after the manager, with userType "1".
        assertEquals(invited, members.get(1).id);
        assertEquals("1", members.get(1).userType);
        // the open home detail reloads on the invite's events
        waitFor(() -> detail.memberAdapter.getData().size() == 2);
    }

    @Test
    public void roomManagementSavesTheOrderAndDeletesARoom() throws Exception {
        RoomManagementActivity activity = Robolectric.buildActivity(RoomManagementActivity.class).setup().get();
        // The seeded home has two rooms.
        waitFor(() -> activity.adapter != null && activity.adapter.getData().size() == 2);

        // The action button toggles edit mode. The first click enters it, and the next click saves
        // the order and leaves it.
        click(activity.tvActionBarFunc);
        assertTrue(activity.editMode);
        // what a drag of the second row over the first does to the list
        java.util.Collections.swap(activity.adapter.getData(), 0, 1);
        Thread.sleep(1000); // the view throttles its clicks to one a second
        click(activity.tvActionBarFunc);
        waitFor(() -> !activity.editMode);
        // The swapped order is saved to the cloud.
        assertEquals(List.of("卧室", "客厅"), rooms());

        Thread.sleep(1000); // the view throttles its clicks to one a second
        // A third click enters edit mode again, so the rows can be swiped to delete.
        click(activity.tvActionBarFunc);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.rvRooms;
        View row = rv.getChildAt(0);
        ((SwipeLayout) row.findViewById(R.id.sl_content)).open(false, true);
        tap(rv, row.findViewById(R.id.tv_delete));
        waitFor(() -> activity.adapter.getData().size() == 1);
        // Row 0 is the room moved to the top by the swap, so one room remains.
        assertEquals(List.of("客厅"), rooms());

        Thread.sleep(1000); // the view throttles its clicks to one a second
        click(activity.tvActionBarFunc);
        waitFor(() -> !activity.editMode);
        shadowOf(Looper.getMainLooper()).idle();
        // Out of edit mode, a row tap starts EditSpaceActivity with space_type 1 and that room.
        tap(rv, rv.getChildAt(0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditSpaceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("space_type", 0));
        assertEquals("客厅", ((Space) started.getSerializableExtra("space")).spaceName);

        // The list footer starts AddSpaceActivity.
        click(activity.footerView);
        assertEquals(AddSpaceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addSpaceCreatesARoomInTheCurrentHome() throws Exception {
        // The room list stays open through its controller, so it can be paused and resumed after
        // the new room is added.
        org.robolectric.android.controller.ActivityController<RoomManagementActivity> rooms = Robolectric.buildActivity(RoomManagementActivity.class).setup();
        waitFor(() -> rooms.get().adapter != null);
        AddSpaceActivity activity = Robolectric.buildActivity(AddSpaceActivity.class).setup().get();
        // Submitting with no name is refused with a toast.
        click(activity.tvActionBarFunc);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());

        type(activity.etName, "书房");
        Thread.sleep(1000); // the view throttles its clicks to one a second
        click(activity.tvActionBarFunc);
        waitFor(activity::isFinishing);
        // The new room is added after the existing rooms of the current home.
        assertEquals(List.of("客厅", "卧室", "书房"), rooms());
        // the room list, told of the change, reloads when it shows again
        rooms.pause().resume();
        waitFor(() -> rooms.get().adapter.getData().size() == 3);
    }

    @Test
    public void editSpaceRenamesAHomeAndDeletesARoom() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSpaceActivity.class);
        intent.putExtra("space", homes().get(0));
        intent.putExtra("space_type", 0);
        EditSpaceActivity homeEditor = Robolectric.buildActivity(EditSpaceActivity.class, intent).setup().get();
        // Editing a home (space_type 0) hides the delete button. Editing a room (space_type 1)
        // shows it.
        assertEquals(View.GONE, homeEditor.tvDeleteSpace.getVisibility());
        type(homeEditor.etName, "老家");
        click(homeEditor.tvActionBarFunc);
        waitFor(homeEditor::isFinishing);
        assertEquals("老家", homes().get(0).spaceName);

        // Index 1 is the second seeded room, whose name the editor shows.
        Space room = api.getHomeSpaces(home).blockingFirst().data.get(1);
        intent = new Intent(RuntimeEnvironment.getApplication(), EditSpaceActivity.class);
        intent.putExtra("space", room);
        intent.putExtra("space_type", 1);
        EditSpaceActivity roomEditor = Robolectric.buildActivity(EditSpaceActivity.class, intent).setup().get();
        assertEquals("卧室", roomEditor.etName.getText().toString());
        assertEquals(View.VISIBLE, roomEditor.tvDeleteSpace.getVisibility());
        // One click deletes the room and finishes the screen, with no confirm dialog tapped.
        click(roomEditor.tvDeleteSpace);
        waitFor(roomEditor::isFinishing);
        assertEquals(List.of("客厅"), rooms());
    }

    @Test
    public void roomChoiceReturnsThePickedRoom() throws Exception {
        List<Space> spaces = api.getHomeSpaces(home).blockingFirst().data;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomChooseActivity.class);
        // The id of the room already chosen, whose row shows the check mark.
        intent.putExtra("space_id", spaces.get(1).spaceId);
        RoomChooseActivity activity = Robolectric.buildActivity(RoomChooseActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter != null && activity.rvRooms.getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.rvRooms.getChildAt(1).findViewById(R.id.iv_check).getVisibility());

        tap(activity.rvRooms, activity.rvRooms.getChildAt(0));
        assertTrue(activity.isFinishing());
        // Picking a row finishes at once with result code 2, returning that room's id and name.
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(spaces.get(0).spaceId, result.getLongExtra("space_id", 0));
        assertEquals("客厅", result.getStringExtra("space_name"));
    }
}
