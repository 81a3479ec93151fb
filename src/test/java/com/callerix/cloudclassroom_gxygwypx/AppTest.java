/*
 * Robolectric tests that drive the real screens against a local server from StubServer, started
 * before each test, and read the lists back as text. open builds an activity and polls until the
 * given list has rows or the state view shows; rows joins the visible texts of each row; tap
 * clicks a view and names the activity it started plus chosen extras. close destroys whatever
 * screen the field holds at the end, so tests that switch screens keep that field on the live one.
 */
package com.callerix.cloudclassroom_gxygwypx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.callerix.cloudclassroom_gxygwypx.adapter.SelectDownloadAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.*;
import com.callerix.cloudclassroom_gxygwypx.ui.*;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Ids of the two category lists and of the list shared by the tool grid and the lesson list.
     */
    private static final int LEFT = R.id.rv_left, RIGHT = R.id.rv_right, GRID = R.id.recyclerView;
    private ActivityController<? extends Activity> screen;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void close() {
        // On detail screens this also removes their sticky event, so the next test does not
        // receive it.
        screen.destroy();
    }

    private void open(Class<? extends Activity> type, Intent intent, int listId) throws Exception {
        screen = Robolectric.buildActivity(type, intent).setup();
        activity = screen.get();
        // Data loads on a background thread, so the main looper is polled until content or the
        // error text appears.
        waitFor(() -> !rows(listId).isEmpty() || state().isShown());
    }

    private void openClass(String id) throws Exception {
        ClazzBean clazz = new ClazzBean();
        clazz.id = id;
        open(ClassDetailActivity.class, new Intent().putExtra("classbean", clazz), GRID);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 checks 20 ms apart, about five seconds; a timeout returns quietly and the
        // assertions then fail.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Runs callbacks posted to the main looper, such as NetManager's deliveries.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private TextView state() {
        return activity.findViewById(R.id.state_view);
    }

    private View row(int listId, int position) {
        // Returns null past the last laid-out row, which ends the loop in rows.
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(position);
    }

    /** The rows' shown texts; * marks a highlighted lesson, + and - its check box enabled or not. */
    private String rows(int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        String rows = "";
        for (int i = 0; row(listId, i) != null; i++) {
            // Only ids a row has and shows add text, so one helper reads category, tool and lesson
            // rows alike.
            for (int id : new int[]{R.id.tv_name, R.id.tv_iv_name, R.id.sco_name, R.id.tv_download_status, R.id.img_check}) {
                View view = row(listId, i).findViewById(id);
                if (view instanceof TextView && view.isShown()) {
                    TextView text = (TextView) view;
                    rows += text.getText() + (text.getCurrentTextColor() == MyApplication.getResColor(R.color.colorMainTone) ? "*;" : ";");
                } else if (view != null && view.isShown()) {
                    rows += view.isEnabled() ? "+;" : "-;";
                }
            }
        }
        return rows;
    }

    private String tap(View view, String... keys) {
        view.performClick();
        // Throws if the click started nothing, so tap only suits views that open a screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        String text = started.getComponent().getShortClassName();
        for (String key : keys) {
            text += " " + started.getExtras().get(key);
        }
        return text;
    }

    @Test
    public void categoryTabShowsTheChosenGroupsCategories() throws Exception {
        open(MainActivity.class, null, LEFT);
        TextView title = activity.findViewById(R.id.tv_title_bar);
        assertEquals("Categories false", title.getText() + " " + activity.findViewById(R.id.iv_back).isShown());
        // The first group is selected on load, so Science and Arts are followed by Science's four
        // entries.
        assertEquals("Science;Arts;Math;Physics;Mechanics;Optics;", rows(LEFT) + rows(RIGHT));
        row(LEFT, 1).performClick();
        // Tapping Arts replaces the right list with its rows.
        assertEquals("Music;Piano;", rows(RIGHT));
        assertEquals(".ui.VariedSearchActivity", tap(activity.findViewById(R.id.iv_right)));
    }

    @Test
    public void pickedCategoryOpensItsScreenAndRecordsTheSearch() throws Exception {
        open(MainActivity.class, null, LEFT);
        TextView search = activity.findViewById(R.id.et_search);
        search.setText("b");
        // This pick only records b in the history; the started screen is not checked.
        tap(row(RIGHT, 0));
        search.setText("math");
        assertEquals(".ui.CourseListActivity Math 8 11", tap(row(RIGHT, 0), "name", "type", "id"));
        // Row 3 is Optics, which opens the sub-category screen instead of a course list.
        assertEquals(".ui.CategoryChildObjectActivity 1 0 0", tap(row(RIGHT, 3), "isTopics", "leftAdapterIndex", "categoryType"));
        // The box is cleared after a pick, and the history lists the newest search first.
        assertEquals("", search.getText().toString());
        assertEquals("[\"math\",\"b\"]", activity.getSharedPreferences("search", 0).getString("history", ""));
    }

    @Test
    public void failedLoadShowsErrorAndATapLoadsAgain() throws Exception {
        // With the server down the first load fails, so the state view shows the error.
        StubServer.stop();
        open(MainActivity.class, null, LEFT);
        StubServer.start();
        // The tap calls loadData again, which now reaches the restarted server.
        state().performClick();
        waitFor(() -> !state().isShown());
        assertEquals("Science;Arts;", rows(LEFT));
        openClass("13");
        // Class 13's toolbox is empty, so the empty text covers the grid.
        assertEquals(activity.getString(R.string.empty_view), state().getText());
    }

    @Test
    public void classToolsOpenByType() throws Exception {
        openClass("12");
        assertEquals("Photos;Resources;Scan;Live;Exam;", rows(GRID));
        // Photos passes its name as moduleName, and Scan passes its name as the scanner's title.
        assertEquals(".ui.PhotoActivity Photos", tap(row(GRID, 0), "moduleName"));
        assertEquals(".ui.ScannerActivity Scan", tap(row(GRID, 2), "title"));
        row(GRID, 3).performClick();
        // The Live tool opens a dialog rather than a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        row(GRID, 4).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // Exam starts a web screen with type 2, which is then built directly to check its title
        // and loaded page.
        assertEquals(2, web.getIntExtra("type", 0));
        // Destroyed first, so close later destroys only the web screen.
        screen.destroy();
        screen = Robolectric.buildActivity(BaseWebActivity.class, web);
        activity = screen.setup().get();
        View page = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Exam http://localhost:18080/exam.html", activity.getTitle() + " " + shadowOf((android.webkit.WebView) page).getLastLoadedUrl());
    }

    @Test
    public void resourcesToolAsksForStorageFirst() throws Exception {
        // First a denied answer, -1, then a granted one, 0, each on a freshly opened class screen.
        for (int result : new int[]{-1, 0}) {
            openClass("12");
            row(GRID, 1).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Only the low 16 bits hold the screen's code 800; the fragment manager may add an
            // index above them.
            assertEquals(800, request.requestCode & 0xffff);
            // Clears earlier starts, so later checks see only what the answer caused.
            shadowOf(activity).getNextStartedActivity();
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        }
        // The denial leaves a toast and the grant opens the resource screen.
        assertEquals(activity.getString(R.string.cc_permission_required), ShadowToast.getTextOfLatestToast());
        assertEquals(".ui.ResourceAActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        // With the permission already held, the tap opens the screen at once.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(".ui.ResourceAActivity", tap(row(GRID, 1)));
    }

    @Test
    public void courseToolPausesThePlayerAndSavesProgressFirst() throws Exception {
        CourseBean course = new CourseBean();
        course.course_id = 7;
        open(CourseDetailActivity.class, new Intent().putExtra("coursebean", course), GRID);
        VideoView player = activity.findViewById(R.id.video_view);
        player.start();
        player.seekTo(4200);
        assertEquals(".ui.NoteActivity", tap(row(GRID, 0)));
        // The tool tap must pause the player and save 4200 under course id 7 before opening its
        // screen.
        assertEquals(ShadowVideoView.PAUSE, shadowOf(player).getCurrentVideoState());
        assertEquals(4200, activity.getSharedPreferences("play_progress", 0).getInt("7", 0));
    }

    /** Course 7: top-level scos 0 and 2 with a child each, then 4 of type 3; sco 2 is downloaded. */
    private ArrayList<ScormBean> openLessons(CourseBean course) throws Exception {
        ArrayList<ScormBean> scos = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ScormBean sco = new ScormBean();
            sco.sco_id = "" + i;
            sco.course_id = "7";
            sco.sco_name = "L" + i;
            sco.is_child = i % 2;
            sco.type = i == 4 ? 3 : 1;
            scos.add(sco);
        }
        // Status 5 under key 7_2 makes L2 show as Downloaded.
        MyApplication.getInstance().getSharedPreferences("sco_download", 0).edit().putInt("7_2", 5).commit();
        open(DownloadSelectActivity.class, new Intent().putExtra("coursebean", course).putExtra("scos", scos), GRID);
        return scos;
    }

    private String ticked() {
        return rows(GRID) + ((TextView) activity.findViewById(R.id.tv_selected)).getText();
    }

    @Test
    public void pickingLessonsToDownload() throws Exception {
        openLessons(new CourseBean());
        // Check boxes appear only on L0 and L2, and L2's is disabled because it is downloaded.
        String rows = "L0;Not downloaded;+;L1;Not downloaded;L2;Downloaded;-;L3;Not downloaded;L4;Not downloaded;";
        assertEquals(rows + "0 selected", ticked());
        row(GRID, 0).performClick();
        // Ticking L0 turns its box to - and the count to 1.
        assertEquals(rows.replace("+", "-") + "1 selected", ticked());
        // Tapping L0 again unticks it; taps on the downloaded L2 and on L4 change nothing.
        for (int position : new int[]{0, 2, 4}) {
            row(GRID, position).performClick();
        }
        assertEquals(rows + "0 selected", ticked());
    }

    @Test
    public void lessonListModesHighlightTheSelectedRow() throws Exception {
        CourseBean course = new CourseBean();
        course.user_course_id = 3;
        ArrayList<ScormBean> scos = openLessons(course);
        RecyclerView list = activity.findViewById(GRID);
        // Built with 0 and 1, the rows show names, with Downloaded only for L2; the highlight
        // follows setSelectedPosition only while user_course_id is nonzero.
        SelectDownloadAdapter lessons = new SelectDownloadAdapter(R.layout.item_sco, scos, 0, 1, course);
        list.setAdapter(lessons);
        assertEquals("L0;L1*;L2;Downloaded;L3;L4;", rows(GRID));
        lessons.setSelectedPosition(2);
        assertEquals("L0;L1;L2*;Downloaded;L3;L4;", rows(GRID));
        course.user_course_id = 0;
        lessons.setSelectedPosition(1);
        assertEquals("L0;L1;L2;Downloaded;L3;L4;", rows(GRID));

        // Built with 3, the rows show names only, and row 0's background color is 0, fully
        // transparent.
        list.setAdapter(new SelectDownloadAdapter(R.layout.item_sco, scos, 3, 1, course));
        assertEquals("L0;L1;L2;L3;L4;", rows(GRID));
        assertEquals(0, ((android.graphics.drawable.ColorDrawable) row(GRID, 0).getBackground()).getColor());
    }
}
