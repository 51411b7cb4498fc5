/*
 * Drives the launcher's two submit forms through Robolectric against the local test server. setUp
 * starts the server once, builds MainActivity and waits until the group spinner holds three
 * categories, so every test begins with the categories loaded. submit picks a category, fills the
 * name and link, clicks, and waits for the toast that each outcome ends in. Each test then checks
 * the cleared fields, the server's lists through the same API client, the daily count kept in
 * shared preferences, or the banners.
 */
package com.eltatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltatro.network.RetrofitClientt;
import com.eltatro.pojo.Data;
import com.sun.net.httpserver.HttpContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** The submit forms of the launcher screen: their checks, the uploads and the banners. */
@RunWith(RobolectricTestRunner.class)
public class AddGroupsTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        final Spinner spinner = (Spinner) activity.findViewById(R.id.sp_whats_groups);
        // The spinners are filled by the asynchronous category request; waitFor idles the main
        // looper until all three categories have arrived.
        TestServer.waitFor(() -> spinner.getCount() == 3);
    }

    /** Fills a form, picks the category in its spinner, taps its button and waits for a toast. */
    String submit(int spinner, int name, String nameText, int link, String linkText, int button, String category) throws Exception {
        Spinner categories = (Spinner) activity.findViewById(spinner);
        // Selects by label, not by index. If no label matches, the spinner keeps its current
        // choice.
        for (int i = 0; i < categories.getCount(); i++) {
            if (categories.getItemAtPosition(i).equals(category)) {
                categories.setSelection(i);
            }
        }
        // Spinner selection listeners are delivered through the main looper, so they run before
        // the form is filled and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(name)).setText(nameText);
        ((EditText) activity.findViewById(link)).setText(linkText);
        // Clears earlier toasts so that the wait below ends only on the toast from this click.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    String submitGroup(String name, String link) throws Exception {
        return submit(R.id.sp_whats_groups, R.id.et_what_name, name, R.id.et_what_link, link, R.id.what_button, "Music");
    }

    String submitChannel(String name, String link) throws Exception {
        return submit(R.id.sp_channel_groups, R.id.et_chanel_name, name, R.id.et_chanel_link, link, R.id.chanel_button, "Study");
    }

    ArrayList<String> names(ArrayList<Data> rows) {
        ArrayList<String> names = new ArrayList<>();
        for (Data row : rows) {
            names.add(row.getGroupName());
        }
        return names;
    }

    @Test
    public void submittedGroupShowsInItsCategory() throws Exception {
        // Music is picked in the group form, then Study in the channel form.
        ((Spinner) activity.findViewById(R.id.sp_whats_groups)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) activity.findViewById(R.id.sp_channel_groups)).setSelection(2);
        assertEquals("Uploaded successfully", submitGroup("Piano Friends", "https://chat.whatsapp.com/PianoFriends"));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_what_name)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_what_link)).getText().toString());
        // execute runs the request synchronously on the test thread, so no looper idling is needed
        // to read the server's list back.
        assertTrue(names(RetrofitClientt.getApi().getSpecificCategory("Music", "Whatsapp").execute().body()).contains("Piano Friends"));
    }

    @Test
    public void submittedChannelShowsInItsCategory() throws Exception {
        assertEquals("Uploaded successfully", submitChannel("Physics Notes", "https://t.me/physicsnotes"));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_chanel_link)).getText().toString());
        assertTrue(names(RetrofitClientt.getApi().getSpecificCategory("Study", "Channel").execute().body()).contains("Physics Notes"));
    }

    @Test
    public void formsRefuseMissingFieldsAndWrongLinks() throws Exception {
        // Each case fails one check, and the messages differ in spelling and spacing, so they must
        // match exactly. As a channel name, abcde with five letters is refused while abcdef with
        // six passes, and a channel link of just https counts as missing. The group form accepts
        // the five-letter Piano.
        assertEquals("Enter Group Name", submitGroup("", "https://chat.whatsapp.com/x"));
        assertEquals("Enter  Group Link", submitGroup("Piano", ""));
        assertEquals("Give a valid Link", submitGroup("Piano", "https://t.me/piano"));
        assertEquals("Enter Channel Name", submitChannel("abcde", "https://t.me/abcdef"));
        assertEquals("Enter Channel Link", submitChannel("abcdef", "https"));
        assertEquals("Give a Valid Link", submitChannel("abcdef", "https://chat.whatsapp.com/x"));
    }

    @Test
    public void uploadErrorAndReplyAfterLeavingAreNoCrash() throws Exception {
        // The upload path gets a handler that answers 500 with no body. It is removed in finally
        // because the server is shared by the whole run.
        HttpContext failing = TestServer.server.createContext("/upload_from_app.php", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        try {
            assertEquals("Internal Server Error", submitGroup("Piano", "https://chat.whatsapp.com/Piano"));
        } finally {
            TestServer.server.removeContext(failing);
        }

        final EditText name = (EditText) activity.findViewById(R.id.et_what_name);
        name.setText("Late Group");
        ((EditText) activity.findViewById(R.id.et_what_link)).setText("https://chat.whatsapp.com/LateGroup");
        // The reply arrives after the activity is destroyed. The test passes if the name field is
        // still cleared and nothing throws.
        activity.findViewById(R.id.what_button).performClick();
        controller.pause().stop().destroy();
        TestServer.waitFor(() -> name.getText().length() == 0);
    }

    @Test
    public void sixteenSubmissionsADay() throws Exception {
        SharedPreferences pref = activity.getSharedPreferences("MYPREF", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The daily limit is kept in MYPREF under date and count. Seeding today's date with 15
        // leaves room for one more press.
        pref.edit().putString("date", today).putInt("count", 15).commit();
        // A press refused for an empty name still counts, so 15 becomes 16 and the next press on
        // either form hits the limit.
        assertEquals("Enter Group Name", submitGroup("", ""));
        assertEquals(16, pref.getInt("count", 0));
        assertEquals("You have exceed your daily limit", submitChannel("abcdef", "https://t.me/abcdef"));

        // A stored date other than today restarts the count, so this press leaves it at 1.
        pref.edit().putString("date", "2000-01-01").commit();
        assertEquals("Enter Group Name", submitGroup("", ""));
        assertEquals(1, pref.getInt("count", 0));
    }

    @Test
    public void threeBannersShow() {
        // An AdView reads Ad and is visible only after loadAd, so this proves that each of the
        // three banners was loaded and not merely added.
        for (int id : new int[]{R.id.banner_container, R.id.banner_container2, R.id.banner_container3}) {
            View banner = ((LinearLayout) activity.findViewById(id)).getChildAt(0);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals("Ad", ((TextView) banner).getText().toString());
        }
    }
}
