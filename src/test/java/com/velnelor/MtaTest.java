/*
 * Tests how MTAProxy routes events: each event is expected both as a body at the backend's
 * mta/event and as a call on the registered IMTA channels. A proxy channel is added before each
 * test and removed after it. It records every IMTA call as the method name followed by its first
 * argument, and told(text) filters these records. The class also covers log upload to sdklog, the
 * crash handler, the one-time activation event, deep-link attribution and the stored umid.
 */
package com.velnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.soldador.sdk.data.__COMMON_DATA__;
import com.soldador.sdk.db.log.Log;
import com.soldador.sdk.db.log.LogDatabase;
import com.soldador.sdk.mta.CrashHandler;
import com.soldador.sdk.mta.LogUtils;
import com.soldador.sdk.mta.imta.inter.IMTA;
import com.soldador.sdk.mta.net.ChannelDistributionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class MtaTest extends AppTestBase {

    /**
     * The list is synchronized because channel calls may come from SDK threads. told(String) also
     * holds the list's lock while it streams, since iterating a synchronized list is not guarded
     * by the list's own methods.
     */
    private final List<String> told = Collections.synchronizedList(new ArrayList<>());
    private final IMTA channel = (IMTA) Proxy.newProxyInstance(IMTA.class.getClassLoader(), new Class<?>[]{IMTA.class},
            (p, m, a) -> {
                // Only calls declared on IMTA are recorded. Object methods such as hashCode also
                // reach this handler, and, like every call, they get null back.
                if (m.getDeclaringClass() == IMTA.class) told.add(m.getName() + " " + a[0]);
                return null;
            });

    @Before
    public void addChannel() {
        ChannelDistributionManager.getInstance().getChannelDistributionList().add(channel);
    }

    @After
    public void removeChannel() {
        // The channel is removed by identity because the proxy's equals would return null, and
        // unboxing null to boolean throws a NullPointerException.
        ChannelDistributionManager.getInstance().getChannelDistributionList().removeIf(c -> c == channel);
    }

    private List<String> told(String text) {
        synchronized (told) {
            return told.stream().filter(s -> s.contains(text)).collect(Collectors.toList());
        }
    }

    private static JSONObject event(String text) throws Exception {
        return new JSONObject(awaitRequest("mta/event", text));
    }

    @Test
    public void chooseJobReachesBackendAndAppsFlyer() throws Exception {
        // A choose-job event must reach the backend with the category ChooseProfession and reach
        // AppsFlyer as an event whose text shows job=mage.
        MTAProxy.SubmitMTAEvent(MTAType.MTA_TYPE_CHOOSE_JOB, "{\"job\":\"mage\"}");
        JSONObject e = event("\"job\":\"mage\"");
        assertEquals("ChooseProfession", e.getString("category"));
        assertEquals("mage", e.getJSONObject("data").getString("job"));
        assertTrue(AppsFlyerLib.events.stream().anyMatch(s -> s.startsWith("ChooseProfession ") && s.contains("job=mage")));
    }

    @Test
    public void userExtraDataShowsInNextEvent() throws Exception {
        // Role data set once is merged into the data of the next event. Numbers such as serverID 7
        // are expected back as strings, partyName must land under guild, and gang must be empty.
        MTAProxy.SetUserExtraData("{\"serverID\":7,\"moneyNum\":1200,\"roleLevel\":\"33\",\"roleID\":\"r-42\","
                + "\"roleName\":\"Aria\",\"vip\":\"3\",\"partyName\":\"Knights\"}");
        MTAProxy.SubmitMTAEvent(MTAType.MTA_TYPE_FINISHI_TASK, "{\"taskName\":\"t-extra\"}");
        JSONObject data = event("t-extra").getJSONObject("data");
        // Each entry is key=expected. The split limit of -1 keeps the trailing empty value in
        // "gang=", which a plain split would drop, leaving p[1] out of range.
        for (String kv : "gameServerId=7,balance=1200,level=33,roleId=r-42,roleName=Aria,vip=3,guild=Knights,gang=".split(",")) {
            String[] p = kv.split("=", -1);
            assertEquals(p[0], p[1], data.getString(p[0]));
        }
    }

    @Test
    public void vipLevelGoesIntoVipLevelUpEvent() throws Exception {
        MTAProxy.SubmitMTAEvent(MTAType.MTA_TYPE_VIP_LEVELUP, "{\"vipLevel\":\"4\"}");
        assertEquals("4", event("VipLevelUp").getJSONObject("data").getString("vipLevel"));
    }

    @Test
    public void droppedEventsSendNothing() {
        // Three events must be dropped: one sent while isInit is false, one with null params, and
        // a custom event whose params is a string instead of an object.
        MTAProxy.isInit = false;
        MTAProxy.SubmitMTAEvent(MTAType.MTA_TYPE_CHOOSE_JOB, "{\"job\":\"early\"}");
        MTAProxy.isInit = true;
        MTAProxy.SubmitMTAEvent(MTAType.MTA_TYPE_CHOOSE_JOB, null);
        MTAProxy.SubmitMTAEvent(MTAType.MTA_TYPE_COSTUM_EVENT, "{\"category\":\"X\",\"params\":\"text\"}");
        assertEquals(0, told("onChooseProfession").size() + told("\"X\"").size());
        // Waiting for a later event gives any dropped event time to arrive before all mta/event
        // bodies are checked for it.
        MTAProxy.SubmitMTAEvent(MTAType.MTA_TYPE_FINISHI_TASK, "{\"taskName\":\"t-marker\"}");
        awaitRequest("mta/event", "t-marker");
        for (String body : requests("mta/event")) {
            assertFalse(body, body.contains("early") || body.contains("\"category\":\"X\""));
        }
    }

    @Test
    public void categoryWithoutCaseGoesToOnCustomizedEvent() throws Exception {
        // A category with no case of its own goes to onCustomizedEvent exactly once, and its
        // params object becomes the event's data.
        MTAProxy.SubmitMTAEvent(MTAType.MTA_TYPE_COSTUM_EVENT, "{\"category\":\"BossKilled\",\"params\":{\"boss\":\"dragon\"}}");
        List<String> got = told("dragon");
        assertEquals(1, got.size());
        assertTrue(got.get(0), got.get(0).startsWith("onCustomizedEvent "));
        assertEquals("dragon", event("BossKilled").getJSONObject("data").getString("boss"));
    }

    @Test
    public void channelFlagDecidesRecordType() throws Exception {
        // The flag is restored in finally, so later tests see its old value even if a submit
        // throws.
        boolean had = __COMMON_DATA__._HAVE_MTA_CHANNEL_;
        try {
            __COMMON_DATA__._HAVE_MTA_CHANNEL_ = false;
            MTAProxy.SubmitMTAEvent(MTAType.MTA_TYPE_FINISHI_TASK, "{\"taskName\":\"t-off\"}");
            __COMMON_DATA__._HAVE_MTA_CHANNEL_ = true;
            MTAProxy.SubmitMTAEvent(MTAType.MTA_TYPE_FINISHI_TASK, "{\"taskName\":\"t-on\"}");
        } finally {
            __COMMON_DATA__._HAVE_MTA_CHANNEL_ = had;
        }
        // With _HAVE_MTA_CHANNEL_ false, the event is typed MTA_CHANNEL and no channel gets it.
        // With the flag true, it is typed MTA and reaches onGameTaskMovedEvent once.
        assertEquals("MTA_CHANNEL", event("t-off").getString("type"));
        assertEquals("MTA", event("t-on").getString("type"));
        assertEquals(0, told("t-off").size());
        assertEquals(1, told("onGameTaskMovedEvent").size());
    }

    private static List<Log> rows() throws Exception {
        List<Log> rows = new ArrayList<>();
        // rows is filled before join returns, so reading the plain ArrayList afterwards needs no
        // lock.
        Thread t = new Thread(() -> rows.addAll(LogDatabase.getInstance().logDao().getDataLimit(1000)));
        t.start();
        t.join();
        return rows;
    }

    @Test
    public void logEventIsUploadedThenDeleted() throws Exception {
        // Waits up to 5 seconds on the future that LogUtils.event returns before looking for the
        // upload.
        LogUtils.event("MtaTestLog", "{\"k\":\"v\"}").get(5, TimeUnit.SECONDS);
        JSONObject log = new JSONObject(awaitRequest("sdklog", "MtaTestLog"));
        assertEquals("MtaTestLog", log.getString("eventName"));
        assertEquals("v", log.getJSONObject("additional").getString("k"));
        // The row must leave the local log database after the sdklog upload. Checked exceptions
        // from rows() are rethrown as AssertionError because the lambda cannot throw them.
        waitFor(() -> {
            try {
                return rows().stream().noneMatch(r -> "MtaTestLog".equals(r.eventName));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void crashIsLoggedThenPassedOn() throws Exception {
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler must be the same instance that CrashHandler.init() returns.
        assertSame(CrashHandler.init(), h);
        Field previous = CrashHandler.class.getDeclaredField("previous");
        previous.setAccessible(true);
        Object before = previous.get(h);
        List<Throwable> passed = new ArrayList<>();
        // Puts a recorder into the handler's previous field and restores the old value in finally,
        // so the probe crash never reaches the earlier handler.
        previous.set(h, (Thread.UncaughtExceptionHandler) (t, e) -> passed.add(e));
        Throwable crash = new IllegalStateException("crash-probe");
        try {
            h.uncaughtException(Thread.currentThread(), crash);
        } finally {
            previous.set(h, before);
        }
        // The crash must be logged to sdklog as CrashEvent and then passed on to the previous
        // handler exactly once.
        assertEquals("CrashEvent", new JSONObject(awaitRequest("sdklog", "crash-probe")).getString("eventName"));
        assertEquals(Collections.singletonList(crash), passed);
    }

    @Test
    public void firstActivitySendsSdkActivatedOnce() throws Exception {
        startMain();
        List<String> got = told("onSDKActivatedEvent");
        assertEquals(1, got.size());
        // A recorded call reads "onSDKActivatedEvent {json}", so the JSON starts at the first
        // brace. Its uuid then finds the matching backend event.
        String uuid = new JSONObject(got.get(0).substring(got.get(0).indexOf('{'))).getString("uuid");
        assertEquals("SDKActivatedEvent", event(uuid).getString("category"));
        // Starting a second activity must not send the activation again.
        startMain();
        assertEquals(1, told("onSDKActivatedEvent").size());
    }

    private static SharedPreferences openWith(String link) {
        // Opens MainActivity with an ACTION_VIEW intent for the link and returns the
        // appsflyer-data preferences that it writes.
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                .setup().get().getSharedPreferences("appsflyer-data", 0);
    }

    @Test
    public void deepLinkAttributionIsSaved() throws Exception {
        // Query parameters are stored next to the link itself. A link with no query stores only
        // the link, which is why the object has length 1.
        JSONObject attr = new JSONObject(openWith("velnelor://open?campaign=spring").getString("deeplinkAttribution", "{}"));
        assertEquals("velnelor://open?campaign=spring", attr.getString("link"));
        assertEquals("spring", attr.getString("campaign"));
        attr = new JSONObject(openWith("velnelor://open").getString("deeplinkAttribution", "{}"));
        assertEquals(1, attr.length());
        assertEquals("velnelor://open", attr.getString("link"));
    }

    @Test
    public void getUmidReturnsTheStoredUmid() {
        // The umid that MTAProxy returns must be non-empty and equal to the one sent in mta/init.
        String umid = new MTAProxy().getUmid();
        assertFalse(umid == null || umid.isEmpty());
        awaitRequest("mta/init", "\"umid\":\"" + umid + "\"");
    }
}
