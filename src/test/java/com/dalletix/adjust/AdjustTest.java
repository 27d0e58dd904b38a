/*
 * Tests the Adjust extension. Each test starts it in sandbox mode with an app token, adds
 * parameters and tracks events. It then reads the recorded callbacks and the last line logged
 * under the Adjust tag.
 */
package com.dalletix.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvinex.railnationworld.AppTestCase;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AdjustTest extends AppTestCase {

    @Before
    public void start() throws Exception {
        Adjust.start(haxe, "app-token", "sandbox");
        idle();
    }

    /**
     * Gives the newest Adjust log line, which after trackEventEnd describes the tracked event.
     */
    private String lastEvent() {
        List<String> log = logged("Adjust");
        return log.get(log.size() - 1);
    }

    @Test
    public void sessionAndEventAreTrackedWithTheirParameters() throws Exception {
        // Session parameters set before the event also appear in its log line, after the event's
        // own parameters.
        Adjust.addSessionCallbackParameter("player", "player-42");
        Adjust.addSessionPartnerParameter("channel", "store");
        Adjust.trackEventBegin("ev-purchase", 199, "EUR", "T-1001");
        Adjust.trackEventAddCallbackParameter("item", "coins_100");
        Adjust.trackEventAddPartnerParameter("tier", "gold");
        Adjust.trackEventEnd();
        idle();

        assertEquals(Arrays.asList("callSessionTrackingSucceededDelegate[]", "callEventTrackingSucceededDelegate[]"), haxe.calls);
        assertTrue(lastEvent(), lastEvent().startsWith("event ev-purchase revenue=199.0 EUR orderId=T-1001 callback={item=coins_100} "
                + "partner={tier=gold} session callback={player=player-42} partner={channel=store}"));

        int before = logged("Adjust").size();
        // Pause and resume are each expected to be logged twice.
        controller.pause().resume();
        assertEquals(Arrays.asList("onPause", "onPause", "onResume", "onResume"), logged("Adjust").subList(before, before + 4));
    }

    @Test
    public void revenueNeedsCentsAndACurrency() throws Exception {
        // An amount of 0, or a null currency, keeps revenue out of the event line, whereas 199
        // with EUR above printed as revenue=199.0.
        Adjust.trackEventBegin("ev-free", 0, "EUR", null);
        Adjust.trackEventEnd();
        assertFalse(lastEvent(), lastEvent().contains("revenue"));
        Adjust.trackEventBegin("ev-nocurrency", 5, null, null);
        Adjust.trackEventEnd();
        assertFalse(lastEvent(), lastEvent().contains("revenue"));
    }
}
