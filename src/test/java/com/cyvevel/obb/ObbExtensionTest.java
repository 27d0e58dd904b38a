/*
 * Tests the asset-pack download flow of ObbExtension. freshStore() uses reflection to reset the
 * extension's private static flags and pack states and to empty the pack manager's catalogue,
 * because static state would otherwise carry from one test into the next. It then registers
 * main_data_pack and calls init(). Each test adds packs, starts the download with the recording
 * Haxe object and checks the packDownloadStatus calls and the delivered count.
 */
package com.cyvevel.obb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.telvinex.railnationworld.AppTestCase;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class ObbExtensionTest extends AppTestCase {

    @Before
    public void freshStore() throws Exception {
        // Both flags go back to false and the state map to null, as before any first run.
        for (String flag : new String[] {"completeSent", "fetchIsDone"}) {
            Field field = ObbExtension.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.set(null, false);
        }
        Field states = ObbExtension.class.getDeclaredField("assetPackStates");
        states.setAccessible(true);
        states.set(null, null);
        Field catalogue = AssetPackManager.class.getDeclaredField("catalogue");
        catalogue.setAccessible(true);
        ((Map<?, ?>) catalogue.get(null)).clear();
        // Registered with size 5000 in every test; tests that also add extra_data_pack raise the
        // total.
        AssetPackManager.addPack("main_data_pack", 5000);
        ObbExtension.init();
    }

    @Test
    public void packsAreFetchedOnceWithProgressAndCompleteOnce() throws Exception {
        AssetPackManager.addPack("extra_data_pack", 2000);
        assertEquals(0, ObbExtension.expansionFilesDelivered());
        ObbExtension.startDownloadServiceIfRequired(haxe);
        idle();

        // The total 7000 is 5000 + 2000 for the two packs, and the middle number rises 2500, 5000,
        // 6000 between the first and last status.
        assertEquals(Arrays.asList("packDownloadStatus[8, 0, 0]", "packDownloadStatus[1, 0, 7000]",
                "packDownloadStatus[2, 2500, 7000]", "packDownloadStatus[1, 5000, 7000]",
                "packDownloadStatus[2, 6000, 7000]", "packDownloadStatus[4, 0, 0]"), haxe.calls);
        // A single AssetPackManager log line shows the packs were fetched once.
        assertEquals(1, logged("AssetPackManager").size());
        assertEquals(1, ObbExtension.expansionFilesDelivered());
        assertEquals(7000, ObbExtension.overallTotal());
        assertEquals("com.telvinex.railnationworld", ObbExtension.getPackageName());
        assertTrue(ObbExtension.getLocalStoragePath().startsWith("/"));

        // A further update after completion adds no call, so the final status is sent only once.
        ObbExtension.onAssetPackStatesUpdate();
        idle();
        assertEquals(6, haxe.calls.size());
    }

    @Test
    public void downloadFromAnEarlierSessionCompletes() throws Exception {
        AssetPackManager.addPack("extra_data_pack", 2000);
        // Fetching main_data_pack first and moving the clock 100 ms ahead makes it look like a
        // download begun in an earlier session.
        AssetPackManagerFactory.getInstance(activity).fetch(Arrays.asList("main_data_pack"));
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 100);
        ObbExtension.startDownloadServiceIfRequired(haxe);
        idle();
        assertEquals("packDownloadStatus[4, 0, 0]", haxe.calls.get(haxe.calls.size() - 1));
        assertEquals(1, ObbExtension.expansionFilesDelivered());
    }

    @Test
    public void unknownPackEndsEveryPassWithItsEvent() throws Exception {
        // Only main_data_pack is registered here; the expected output is the first status followed
        // by the same event three times, with nothing delivered.
        ObbExtension.startDownloadServiceIfRequired(haxe);
        idle();
        String unknown = "packDownloadStatus[0, -2, 0]";
        assertEquals(Arrays.asList("packDownloadStatus[8, 0, 0]", unknown, unknown, unknown), haxe.calls);
        assertEquals(0, ObbExtension.expansionFilesDelivered());
    }

    @Test
    public void largePackWaitingForWifiEndsThePass() throws Exception {
        // 200 * 1024 * 1024 = 209715200 bytes; with a pack this size the pass is expected to end
        // on status 7 and leave the files undelivered.
        AssetPackManager.addPack("extra_data_pack", 200L * 1024 * 1024);
        ObbExtension.startDownloadServiceIfRequired(haxe);
        idle();
        assertEquals("packDownloadStatus[7, 0, 0]", haxe.calls.get(haxe.calls.size() - 1));
        assertEquals(0, ObbExtension.expansionFilesDelivered());
    }
}
