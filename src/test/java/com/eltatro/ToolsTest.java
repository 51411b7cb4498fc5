/*
 * Checks the FileProvider authority and the two CheckConnection helpers against Robolectric's
 * shadowed system services. Each test uses the application that Robolectric creates for it. The
 * network test changes the shadow ConnectivityManager step by step, so its order matters.
 */
package com.eltatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.eltatro.tools.CheckConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;

/** tools/: the FileProvider and CheckConnection. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void providerGivesContentUriForAppFile() {
        File file = new File(app.getFilesDir(), "shared.txt");
        // The file need not exist. Its path under getFilesDir maps to the files segment of the
        // provider's content URI.
        assertEquals("content://com.eltatro.provider/files/shared.txt",
                FileProvider.getUriForFile(app, "com.eltatro.provider", file).toString());
    }

    @Test
    public void networkCountsOnlyWifiOrCellular() {
        // Robolectric's default active network counts as connected.
        assertTrue(CheckConnection.haveNetworkConnection(app));

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities ethernet = ShadowNetworkCapabilities.newInstance();
        shadowOf(ethernet).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        // With only an Ethernet transport on the active network, the check fails. Adding Wi-Fi to
        // the same capabilities object makes it pass again without resetting anything.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ethernet);
        assertFalse(CheckConnection.haveNetworkConnection(app));
        shadowOf(ethernet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        assertTrue(CheckConnection.haveNetworkConnection(app));

        // With no default network active and no network info, the check reports no connection.
        shadowOf(manager).setDefaultNetworkActive(false);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(CheckConnection.haveNetworkConnection(app));
    }

    @Test
    public void hideKeyboardClosesIt() {
        EditText field = new EditText(app);
        InputMethodManager manager = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so the assertion proves that hideKeyboard closed it.
        manager.showSoftInput(field, 0);
        CheckConnection.hideKeyboard(app, field);
        assertFalse(shadowOf(manager).isSoftInputVisible());
    }
}
