package com.velnelor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.soldador.module.login.facebook.impl.FacebookLoginActivity;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.client.SettingsConfig;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.SdkBackend;

/**
 * Runs each test in the app as a phone would: Robolectric creates App, whose SDK init runs against
 * the backend stand-in; every test starts once that init has succeeded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startBackend() throws Exception {
        SdkBackend.start(18080);
    }

    @Before
    public void awaitInit() {
        waitFor(() -> MTAProxy.isInit);
    }

    @After
    public void forgetInit() {
        MTAProxy.isInit = false;
        SdkBackend.reset();
        UnityPlayer.messages.clear();
    }

    /** Runs the main looper until the condition holds, letting worker threads go on. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Bodies of the backend requests to path so far. */
    protected static List<String> requests(String path) {
        List<String> bodies = new ArrayList<>();
        for (String request : SdkBackend.requests()) {
            if (request.startsWith(path + " ")) {
                bodies.add(request.substring(path.length() + 1));
            }
        }
        return bodies;
    }

    /** Waits for a request to path whose body holds text, and returns that body. */
    protected static String awaitRequest(String path, String text) {
        String[] found = new String[1];
        waitFor(() -> {
            for (String body : requests(path)) {
                if (body.contains(text)) {
                    found[0] = body;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for a Unity message starting with prefix (e.g. "[4,"), and returns it. */
    protected static String awaitUnity(String prefix) {
        String[] found = new String[1];
        waitFor(() -> {
            for (String message : new ArrayList<>(UnityPlayer.messages)) {
                if (message.startsWith(prefix)) {
                    found[0] = message;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Plays the Facebook sign-in screen: starts the FacebookLoginActivity the app asked for and
     * answers its sign-in request with resultCode and data.
     */
    protected static void answerFacebook(int resultCode, Intent data) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null && started[0].getComponent() != null
                    && started[0].getComponent().getClassName().equals(FacebookLoginActivity.class.getName());
        });
        Intent intent = started[0];
        Activity screen = Robolectric.buildActivity(FacebookLoginActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(request.intent, resultCode, data);
    }

    protected static Intent facebookToken(String userId) {
        return new Intent().putExtra(LoginManager.EXTRA_USER_ID, userId)
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token-" + userId)
                .putExtra(LoginManager.EXTRA_APPLICATION_ID, "velnelor-facebook-app");
    }

    /** Signs in through MainActivity.login and the Facebook screen; returns Unity's code 4 message. */
    protected static String signIn(MainActivity activity, String userId) {
        activity.login();
        answerFacebook(Activity.RESULT_OK, facebookToken(userId));
        return awaitUnity("[4,");
    }

    /** Replaces the settings the backend's init gave. */
    protected static void setSettings(String json) throws Exception {
        Method set = SettingsConfig.class.getDeclaredMethod("setSettings", JSONObject.class);
        set.setAccessible(true);
        set.invoke(Plugins.getSettingsConfig(), new JSONObject(json));
    }
}
