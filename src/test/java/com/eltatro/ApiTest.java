/*
 * Calls the two full-list endpoints synchronously through the shared client, after making sure the
 * test server is running. It checks the first row's parsed fields, that every group link is a
 * chat.whatsapp.com invite, and that every channel link is a t.me link.
 */
package com.eltatro;

import static org.junit.Assert.assertEquals;

import com.eltatro.network.RetrofitClientt;
import com.eltatro.pojo.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The two lists the API offers without a screen. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Test
    public void whatsappAndChannelListsHoldTheirRows() throws Exception {
        TestServer.start();
        // execute blocks on the test thread, so no looper idling is needed. A null body would fail
        // below with a NullPointerException rather than an assertion.
        ArrayList<Data> groups = RetrofitClientt.getApi().getWhatssapp().execute().body();
        ArrayList<Data> channels = RetrofitClientt.getApi().getChannel().execute().body();
        assertEquals("Football Fans", groups.get(0).getGroupName());
        assertEquals("https://chat.whatsapp.com/FootballFans", groups.get(0).getGroupLink());
        assertEquals("football.png", groups.get(0).getImage());
        assertEquals("Sports News", channels.get(0).getGroupName());
        for (Data row : groups) {
            assertEquals(true, row.getGroupLink().startsWith("https://chat.whatsapp.com/"));
        }
        for (Data row : channels) {
            assertEquals(true, row.getGroupLink().startsWith("https://t.me/"));
        }
    }
}
