/*
 * Runs whole screens against the test server: the launcher with its category tiles, a category
 * screen with its two lists and the ads between rows, the Join button, and a tapped notification.
 * setUp only starts the shared server. Each test builds its own activity and uses
 * TestServer.waitFor so that asynchronous replies and image loads reach the main looper before
 * views are read. startLauncher is also used by StartApp.
 */
package com.eltatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatro.Adapters.GrouplistAdapter;
import com.eltatro.application.MyApp;
import com.facebook.ads.NativeAd;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.util.ArrayList;
import java.util.Collections;

import de.hdodenhof.circleimageview.CircleImageView;

/** The start, browsing, a category's lists, Join, and a tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    MainActivity startLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the activity from the intent the package manager reports for launching the app,
        // as a real start would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Waits on the child count, not the item count, because findViewHolderForAdapterPosition
        // below needs the tiles laid out as views.
        TestServer.waitFor(() -> activity.rv_categories.getChildCount() == 3);
        return activity;
    }

    @Test
    public void startShowsCategoriesAndTappingATileOpensIt() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertNotNull(MyApp.server);
        MainActivity activity = startLauncher();
        RecyclerView.ViewHolder tile = activity.rv_categories.findViewHolderForAdapterPosition(1);
        assertEquals("Music", ((TextView) tile.itemView.findViewById(R.id.category_name)).getText().toString());

        // The tile's image is the click target. The started intent carries the tile's category as
        // Obj, which CategoryActivity reads for its title and requests.
        tile.itemView.findViewById(R.id.image).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Music", started.getStringExtra("Obj"));
    }

    /**
     * Joins each position's view type into one string, where 1 marks an ad slot. For example,
     * types 0,1,0,0,1,0 give 010010.
     */
    String types(RecyclerView.Adapter<?> groups) {
        String types = "";
        for (int i = 0; i < groups.getItemCount(); i++) {
            types += groups.getItemViewType(i);
        }
        return types;
    }

    @Test
    public void categoryShowsItsGroupsWithAdsAndJoinOpensTheLink() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("Obj", "Sports");
        final CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // Six items means the four groups and their two ads have all arrived; for the channel
        // list, having an adapter is enough.
        TestServer.waitFor(() -> activity.rv_whatsapp.getAdapter() != null && activity.rv_whatsapp.getAdapter().getItemCount() == 6
                        && activity.rv_channel.getAdapter() != null);
        assertEquals("Sports", activity.getTitle().toString());
        // Four WhatsApp groups with ads at 1 and 4; the one channel is too few for an ad.
        RecyclerView.Adapter<?> groups = activity.rv_whatsapp.getAdapter();
        assertEquals("010010", types(groups));
        // The ads come a second time and take the same slots.
        ((GrouplistAdapter) groups).initNativeAds();
        // The ad manager answers through a posted message, so the looper is idled before the types
        // are read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("010010", types(groups));
        // A null ad leaves its slot empty; the next ad still takes its own.
        ArrayList<Object> rows = new ArrayList<Object>(Collections.nCopies(5, "row"));
        GrouplistAdapter adapter = new GrouplistAdapter(activity, rows, activity);
        adapter.addNativeAd(0, null);
        adapter.addNativeAd(1, new NativeAd());
        assertTrue(rows.get(4) instanceof NativeAd);
        assertEquals(1, activity.rv_channel.getAdapter().getItemCount());

        RecyclerView.ViewHolder row = activity.rv_whatsapp.findViewHolderForAdapterPosition(0);
        assertEquals("Football Fans", ((TextView) row.itemView.findViewById(R.id.grp_name)).getText().toString());
        // The images' host can't be reached here, so the fallback icon shows.
        final ImageView image = (CircleImageView) row.itemView.findViewById(R.id.grp_image);
        // Picasso delivers its result through delayed looper messages, which waitFor moves the
        // clock on for.
        TestServer.waitFor(() -> image.getDrawable() != null);
        Drawable icon = image.getDrawable();
        // Compares the resource the drawable was made from, not its pixels.
        assertEquals(R.drawable.ic_group_black_24dp, shadowOf(icon).getCreatedFromResId());

        // Join goes through the Event that CategoryActivity handed to the adapter, so the activity
        // starts the VIEW intent.
        row.itemView.findViewById(R.id.join_button).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://chat.whatsapp.com/FootballFans", opened.getDataString());
    }

    @Test
    public void tappedNotificationBringsUpTheLauncher() {
        // The intent is started from the application context, and outside an activity that
        // requires the NEW_TASK flag checked below.
        OneSignal.notificationTapped(new OSNotificationOpenResult());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
