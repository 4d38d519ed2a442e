/*
 * Checks MainActivity's device gate against the WiFi MAC address. The launch in AppTest must
 * already have stored this device's MAC and shown the six menu entries, and a second launch with
 * the same MAC shows the menu again. After the connection info reports a different MAC, the next
 * launch shows a screen without the menu.
 */
package ir.cybezo.Kingzabankonkur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

public class MainActivityTest extends AppTest {

    @Test
    public void firstRunStoresTheMacAndShowsTheMenuAnotherDeviceIsRefused() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        String mac = wifi.getConnectionInfo().getMacAddress();
        // Exactly one stored row for this device's MAC after the first launch.
        assertEquals(1, ints("select count(*) from macaddress where macaddress=?", mac).get(0).intValue());
        for (int id : Arrays.asList(R.id.MainpageAllSovalat, R.id.MainpageAllLoghat, R.id.MainpageAzmoon,
                R.id.MainpageFavorits, R.id.MainpageEshkalat, R.id.MainpageFavoritsLoghat))
            assertNotNull(main.findViewById(id));

        // The same device starts again: still the menu.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertNotNull(again.findViewById(R.id.MainpageAllSovalat));

        // Builds a WifiInfo with another address and makes it the connection info, so the next
        // launch reads a different MAC.
        WifiInfo other = ShadowWifiInfo.newInstance();
        shadowOf(other).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf(wifi).setConnectionInfo(other);
        MainActivity refused = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertNull(refused.findViewById(R.id.MainpageAllSovalat));
        assertNotNull(refused.findViewById(R.id.copywriteText));
        // The refused address is not stored: the table still holds a single row.
        assertEquals(Arrays.asList(1), ints("select count(*) from macaddress"));
    }
}
