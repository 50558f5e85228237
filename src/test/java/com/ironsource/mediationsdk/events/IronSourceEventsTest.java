/*
 * Tests event handling in the mediation SDK under Robolectric. It checks how events become JSON
 * payloads, which formatter a name and ad unit pick, and which events are sent, with what priority
 * and how soon. It also checks that the events thread runs posted work in order on one background
 * thread, and that a cache callback records only successes. Each test builds its own events and
 * reads the results back as JSONObject.
 */
package com.ironsource.mediationsdk.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ironsource.sdk.cache.b;
import com.ironsource.sdk.cache.b$1;
import com.ironsource.sdk.cache.c;
import com.ironsource.sdk.g.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IronSourceEventsTest {
    /**
     * Returns a mutable ArrayList, since the formatters take that type.
     */
    private static ArrayList<Event> list(Event... events) {
        return new ArrayList<>(Arrays.asList(events));
    }

    @Test
    public void rewardedEventGoesAsJsonIntoTheOutcomePayload() throws Exception {
        Event event = new Event(1003, new JSONObject().put("provider", "unity").put("eventId", 1));
        // The payload takes sessionId from base but its timestamp from the moment of formatting,
        // so it must be at least before rather than 5.
        JSONObject base = new JSONObject().put("sessionId", "s1").put("timestamp", 5);
        long before = System.currentTimeMillis();
        JSONObject payload = new JSONObject(RewardedVideoEvents.getInstance().formatter.format(list(event), base));
        assertEquals("s1", payload.getString("sessionId"));
        assertTrue(payload.getLong("timestamp") >= before);
        JSONObject sent = payload.getJSONArray("events").getJSONObject(0);
        assertEquals("unity", sent.getString("provider"));
        assertEquals(1003, sent.getInt("eventId"));
        assertEquals(event.getTimestamp(), sent.getLong("timestamp"));
        assertEquals(5, base.getInt("timestamp")); // base params copied, not changed
        // An event built with null data serializes as an empty object.
        assertEquals("{}", new Event(14, null).toJsonString());
    }

    @Test
    public void createFormatterChoosesByNameThenByAdUnit() {
        // A known name wins whatever the ad unit. An unknown or null name falls back by ad unit: 2
        // gives IronBeastFormatter, 3 gives OutcomeFormatter, and 1 gives no formatter.
        assertTrue(Event.createFormatter("ironbeast", 3) instanceof IronBeastFormatter);
        assertTrue(Event.createFormatter("outcome", 2) instanceof OutcomeFormatter);
        assertTrue(Event.createFormatter("other", 2) instanceof IronBeastFormatter);
        assertTrue(Event.createFormatter(null, 3) instanceof OutcomeFormatter);
        assertNull(Event.createFormatter("other", 1));
    }

    @Test
    public void outcomePayloadKeyFollowsAdUnitAndNullParamsGiveEmptyBase() throws Exception {
        // Ad unit 2 names the event array InterstitialEvents, and null params leave only that
        // array and timestamp in the payload.
        JSONObject interstitial = new JSONObject(new OutcomeFormatter(2).format(list(new Event(2004, null)), null));
        assertEquals(Arrays.asList("InterstitialEvents", "timestamp"), sortedKeys(interstitial));
        assertEquals(2004, interstitial.getJSONArray("InterstitialEvents").getJSONObject(0).getInt("eventId"));
        OutcomeFormatter outcome = new OutcomeFormatter(0);
        // A null event list still yields an empty array, and ad unit 0 puts it under the plain
        // events key.
        assertEquals(new JSONArray().toString(), new JSONObject(outcome.format(null, null)).getJSONArray("events").toString());
        assertEquals("https://outcome-ssp.supersonicads.com/mediation?adUnit=3", outcome.getUrl());
    }

    /**
     * A JSONObject's key order is not fixed, so the keys are sorted before comparing.
     */
    private static List<String> sortedKeys(JSONObject json) {
        List<String> keys = new ArrayList<>();
        json.keys().forEachRemaining(keys::add);
        Collections.sort(keys);
        return keys;
    }

    @Test
    public void eventsThreadRunsPostedTasksInOrderOnItsWorker() throws Exception {
        // These lists are synchronized because the posted tasks add to them from another thread.
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(50);
        for (int i = 0; i < 50; i++) {
            int n = i;
            EventsThread.getInstance().post(() -> {
                order.add(n);
                threads.add(Thread.currentThread());
                done.countDown();
            });
        }
        // The latch waits for all 50 tasks, so the order check below sees every entry.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        for (int i = 0; i < 50; i++) assertEquals(i, (int) order.get(i));
        // All 50 tasks must report the same single thread, and it must not be the test thread.
        assertEquals(1, threads.stream().distinct().count());
        assertFalse(threads.contains(Thread.currentThread()));
    }

    @Test
    public void sendPriorityAndImmediacyRules() {
        IronSourceEvents is = IronSourceEvents.getInstance();
        RewardedVideoEvents rv = RewardedVideoEvents.getInstance();
        Event e2004 = new Event(2004, null), e3009 = new Event(3009, null), e2001 = new Event(2001, null);
        Event e305 = new Event(305, null), e1003 = new Event(1003, null), e1000 = new Event(1000, null);
        // For interstitials, 2004 and 3009 are sent with priorities 2 and 3, 2001 is not sent, and
        // 2004 is not sent at once. For rewarded video, 305 and 1003 are sent with priorities 0
        // and 1, only 305 goes at once, and 1000 is not sent.
        assertEquals(Arrays.asList(true, true, false), Arrays.asList(is.shouldSendEvent(e2004), is.shouldSendEvent(e3009), is.shouldSendEvent(e2001)));
        assertEquals(Arrays.asList(2, 3), Arrays.asList(is.getPriority(e2004), is.getPriority(e3009)));
        assertFalse(is.isImmediate(e2004));
        assertEquals(Arrays.asList(true, true, false), Arrays.asList(rv.shouldSendEvent(e305), rv.shouldSendEvent(e1003), rv.shouldSendEvent(e1000)));
        assertEquals(Arrays.asList(0, 1), Arrays.asList(rv.getPriority(e305), rv.getPriority(e1003)));
        assertEquals(Arrays.asList(true, false), Arrays.asList(rv.isImmediate(e305), rv.isImmediate(e1003)));
    }

    @Test
    public void cacheCallbackStampsAfterSuccessOnly() {
        b owner = new b();
        List<String> calls = new ArrayList<>();
        com.ironsource.sdk.k.c wrapped = new com.ironsource.sdk.k.c() {
            public void a(c item) {
                calls.add("ok " + item.getName() + " " + owner.d.containsKey(item.getName()));
            }

            public void a(c item, e error) {
                calls.add("fail " + item.getName() + " " + error.getMessage());
            }
        };
        // before bounds the stamp checked below. The success call reaches the wrapped listener
        // while owner.d has no ad.js entry yet, and the entry appears afterwards. The failure call
        // leaves no entry.
        long before = System.currentTimeMillis();
        new b$1(owner, wrapped).a(new c("ad.js"));
        new b$1(owner, wrapped).a(new c("gone.js"), new e("404"));
        assertEquals(Arrays.asList("ok ad.js false", "fail gone.js 404"), calls);
        assertTrue(owner.d.get("ad.js").optLong("lastReferencedTime") >= before);
        assertFalse(owner.d.containsKey("gone.js"));
    }
}
