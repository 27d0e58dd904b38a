/*
 * Tests the rewarded-ad extension. init() gives it the app id and the user id before each test.
 * The tests request and show ads, choose an ad's outcome through Rewarded.nextAd, and compare
 * haxe.calls and the lines logged under FairBid.
 */
package cyvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.ads.Rewarded;
import com.telvinex.railnationworld.AppTestCase;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class CyvaTroAndroidTest extends AppTestCase {

    @Before
    public void init() throws Exception {
        CyvaTroAndroid.init(haxe, "109613");
        CyvaTroAndroid.setUserID("player-42");
    }

    @Test
    public void requestedAdsLoadAndPlayWithTheirParameters() throws Exception {
        CyvaTroAndroid.requestAd("200301");
        idle();
        // With level:3,level:4 the later value wins, so the ad shows with customParameters
        // {level=4}; the empty string below gives {}.
        haxe.params = "level:3,level:4";
        CyvaTroAndroid.requestAdWithParams("200301", haxe);
        idle();
        // showAd here logs no show line and is expected to answer onVideoError.
        CyvaTroAndroid.showAd("200301");
        idle();
        haxe.params = "";
        CyvaTroAndroid.requestAdWithParams("200301", haxe);
        idle();
        CyvaTroAndroid.showTestSuite();

        assertEquals(Arrays.asList("onVideoHideFinished[]", "getParams[]", "onVideoHideFinished[]", "onVideoError[]",
                "getParams[]", "onVideoHideFinished[]"), haxe.calls);
        assertEquals(Arrays.asList("start 109613", "setUserId player-42", "show 200301",
                "show 200301 with RewardedOptions{customParameters={level=4}}",
                "show 200301 with RewardedOptions{customParameters={}}", "test suite shown"), logged("FairBid"));
    }

    @Test
    public void anAdLoadedEarlierIsShownAtOnce() throws Exception {
        CyvaTroAndroid.requestAd("200301");
        CyvaTroAndroid.requestAd("200302");
        idle();
        // Two requests give one callback, and 200301 is still available afterwards; requesting it
        // again shows it and adds the second onVideoHideFinished.
        assertEquals(1, haxe.calls.size());
        assertTrue(Rewarded.isAvailable("200301"));
        CyvaTroAndroid.requestAd("200301");
        idle();
        assertEquals(Arrays.asList("onVideoHideFinished[]", "onVideoHideFinished[]"), haxe.calls);
    }

    @Test
    public void unavailableAndAbortedAds() throws Exception {
        // NOT_LOADED is expected to lead to onVideoUnavailable, and CLOSES_EARLY to
        // onVideoHideAborted.
        Rewarded.nextAd(Rewarded.NOT_LOADED);
        CyvaTroAndroid.requestAd("200301");
        idle();
        Rewarded.nextAd(Rewarded.CLOSES_EARLY);
        CyvaTroAndroid.requestAd("200301");
        idle();
        assertEquals(Arrays.asList("onVideoUnavailable[]", "onVideoHideAborted[]"), haxe.calls);
    }
}
