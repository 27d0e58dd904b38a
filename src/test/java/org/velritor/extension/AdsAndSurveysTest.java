/*
 * Exercises the IronSource and Pollfish bridges and asserts two things: the callbacks recorded on
 * haxe, and the lines logged under the IronSource tag. Ad requests pass a separate recorder,
 * provider, but the tests expect every ad result on haxe, the object given to init.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;

import com.ironsource.mediationsdk.IronSource;
import com.telvinex.railnationworld.AppTestCase;

import java.util.Arrays;

import org.junit.Test;

public class AdsAndSurveysTest extends AppTestCase {

    /**
     * The tests expect its calls to stay empty, because results go to haxe.
     */
    private final Haxe provider = new Haxe();

    /**
     * Stores the parameter string on the provider that the request receives and clears that
     * recorder's earlier calls. It then idles so the outcome is delivered before anything is
     * asserted.
     */
    private void requestIronSourceAd(String params) throws Exception {
        provider.params = params;
        provider.calls.clear();
        ExtensionIronSource.requestAdWithParams("DefaultRewardedVideo", provider);
        idle();
    }

    @Test
    public void ironSourceAdPlaysWithItsServerParameters() throws Exception {
        ExtensionIronSource.init(haxe, "app-key");
        ExtensionIronSource.setUserID("player-42");
        idle();
        // Worked example from the asserts: "level:3,mode:hard,level:5" is shown with {mode=hard,
        // level=5}, because the later level:5 replaces level:3. The bare "mode" with no colon
        // gives {}.
        requestIronSourceAd("level:3,mode:hard,level:5");
        requestIronSourceAd("mode");

        assertEquals(Arrays.asList("onVideoHideFinished[]", "onVideoHideFinished[]"), haxe.calls);
        // Entry 0 of the IronSource log is skipped; entries 1 to 3 are the init, the user id and
        // the first show, and entry 4 is the second show.
        assertEquals(Arrays.asList("init app-key", "setUserId player-42", "show with server parameters {mode=hard, level=5}"),
                logged("IronSource").subList(1, 4));
        assertEquals("show with server parameters {}", logged("IronSource").get(4));
    }

    @Test
    public void ironSourceUnavailableFailedAndAbortedAds() throws Exception {
        IronSource.nextAd(IronSource.NOT_LOADED);
        ExtensionIronSource.init(haxe, "app-key");
        idle();
        requestIronSourceAd("level:1");
        // The NOT_LOADED request adds nothing here, yet it produces onVideoUnavailable, the first
        // entry of haxe.calls asserted below.
        assertEquals(Arrays.asList(), provider.calls);

        ExtensionIronSource.init(haxe, "app-key");
        // SHOW_FAILS leads to onVideoError and CLOSES_EARLY leads to onVideoHideAborted, both on
        // haxe.
        IronSource.nextAd(IronSource.SHOW_FAILS);
        requestIronSourceAd("level:1");
        IronSource.nextAd(IronSource.CLOSES_EARLY);
        requestIronSourceAd("level:1");
        assertEquals(Arrays.asList("onVideoUnavailable[]", "onVideoError[]", "onVideoHideAborted[]"), haxe.calls);
    }

    @Test
    public void pollfishSurveyIsReceivedShownAndCompleted() throws Exception {
        // With these arguments a single show() runs a whole survey in four callbacks: received,
        // opened, completed and closed; survey info arrives as null.
        Extension_pollfish.initialize(haxe, "api-key", "uuid-1", "click-1", "", false, false, true);
        idle();
        Extension_pollfish.show();
        idle();
        assertEquals(Arrays.asList("pollfishSurveyReceivedWithSurveyInfo[null]", "pollfishOpened[]",
                "pollfishSurveyCompletedWithSurveyInfo[null]", "pollfishClosed[]"), haxe.calls);
    }

    @Test
    public void advertisingIdFallsBackWithoutPlayServices() throws Exception {
        Extension_pollfish.setupAdvertisingInfo(haxe, "3f6e2c1a-fallback");
        // Idles up to 40 times and stops as soon as haxe records any call, so the assert does not
        // depend on how many rounds the callback takes.
        for (int i = 0; i < 40 && haxe.calls.isEmpty(); i++) {
            idle();
        }
        assertEquals(Arrays.asList("initWithAddId[3f6e2c1a-fallback]"), haxe.calls);
    }
}
