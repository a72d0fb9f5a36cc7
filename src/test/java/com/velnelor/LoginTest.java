/*
 * Drives MainActivity's Facebook sign-in through the SDK and reads what the SDK posts to Unity.
 * Each message is a JSON array whose first element is a code: 4 for a sign-in, 5 for a failure and
 * 8 for an account switch. The backend's user/login turns a Facebook id n into the user id fb_n
 * and returns a token signed by the backend, from which userOf reads that id back.
 */
package com.velnelor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.soldador.sdk.data.USource;
import com.soldador.sdk.framework.callback.PersonalCenterCallBack;
import com.soldador.sdk.framework.client.CJSDK;
import com.soldador.sdk.framework.parameter.LogOutParams;
import com.soldador.sdk.framework.parameter.PersonalCenterParams;
import com.soldador.sdk.supper.client.Plugins;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginTest extends AppTestBase {

    /**
     * Parses a Unity message such as [4,{...}] into a JSON array, so index 1 holds the payload.
     */
    static JsonArray msg(String m) {
        return JsonParser.parseString(m).getAsJsonArray();
    }

    /**
     * Reads the user id out of a token using the SDK's own token utilities. For a token issued for
     * Facebook id 42, this gives fb_42.
     */
    static String userOf(String token) {
        return Plugins.getUtils().getAccessTokenUtils().getUserId(token);
    }

    @Test
    public void loginSignsInWithFacebookAndSendsCode4() {
        String m = signIn(startMain(), "42");
        String token = msg(m).get(1).getAsJsonObject().get("token").getAsString();
        assertEquals("fb_42", userOf(token));
        // The same user id must appear under all three spellings of the key, and sessionId must
        // hold the token itself.
        for (String k : new String[]{"userId", "userID", "uId"}) {
            assertEquals("fb_42", msg(m).get(1).getAsJsonObject().get(k).getAsString());
        }
        assertEquals(token, msg(m).get(1).getAsJsonObject().get("sessionId").getAsString());
        assertTrue(requests("user/login").get(0).contains("\"fb_token\":\"fb-token-42\""));
    }

    @Test
    public void cancelErrorAndBackendRefusalGiveCode5() {
        MainActivity a = startMain();
        // Three failing answers are tried in turn: a cancel (a null intent is sent as
        // RESULT_CANCELED), a Facebook error extra, and a token with an empty id. Only the empty
        // id reaches user/login, and the backend refuses it with 401.
        Intent[] answers = {null, new Intent().putExtra(LoginManager.EXTRA_ERROR, "boom"), facebookToken("")};
        for (Intent answer : answers) {
            a.login();
            answerFacebook(answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
            assertEquals("[5,null]", awaitUnity("[5,"));
            // Clearing the messages between rounds stops awaitUnity from matching the previous
            // round's [5,null].
            UnityPlayer.messages.clear();
        }
        // One user/login call is expected because only the third answer reached the backend. After
        // the failures, no user source is left.
        assertEquals(1, requests("user/login").size());
        assertEquals(USource.NONE, CJSDK.getInstance().userSourceInfo());
    }

    @Test
    public void automaticLoginReusesTheSavedSession() {
        MainActivity a = startMain();
        String first = signIn(a, "7");
        UnityPlayer.messages.clear();
        a.login();
        // The second login is answered from the saved session, with no Facebook step and no new
        // user/login call, and it repeats the same code-4 message.
        assertEquals(first, awaitUnity("[4,"));
        assertEquals(1, requests("user/login").size());
    }

    @Test
    public void manualSwitchSignsInAgainAndSendsCode8() {
        MainActivity a = startMain();
        signIn(a, "1");
        // Switching accounts starts a new Facebook sign-in. Its result arrives as code 8, and the
        // payload is the bare token string.
        a.switchAccount();
        answerFacebook(Activity.RESULT_OK, facebookToken("2"));
        assertEquals("fb_2", userOf(msg(awaitUnity("[8,")).get(1).getAsString()));
    }

    @Test
    public void personalCenterNeedsSessionAndItsSwitchAnswersThroughAutoCallback() {
        MainActivity a = startMain();
        List<String> got = new CopyOnWriteArrayList<>();
        PersonalCenterParams p = PersonalCenterParams.Builder.bulider().activity(a).callBack(new PersonalCenterCallBack() {
            public void onSuccess(Object token) { got.add("ok " + token); }
            public void onFailure(Object err) { got.add("fail " + err); }
        }).build();
        // Before sign-in, the personal center fails straight away on the calling thread, so got
        // already holds one entry without any wait.
        CJSDK.getInstance().personalCenter(p);
        assertEquals(1, got.size());
        assertTrue(got.get(0).startsWith("fail"));
        got.clear();
        signIn(a, "3");
        CJSDK.getInstance().personalCenter(p);
        // After sign-in, the personal center shows a dialog naming the current user fb_3. Its
        // positive button starts a switch, which Facebook answers with id 4.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(d).getMessage().toString().contains("fb_3"));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answerFacebook(Activity.RESULT_OK, facebookToken("4"));
        String token = msg(awaitUnity("[8,")).get(1).getAsString();
        assertEquals("fb_4", userOf(token));
        // The success callback must receive the same token that was sent to Unity with code 8.
        waitFor(() -> !got.isEmpty());
        assertEquals("ok " + token, got.get(0));
    }

    @Test
    public void logOutClearsTheSession() {
        MainActivity a = startMain();
        signIn(a, "5");
        assertEquals(USource.FACEBOOK, CJSDK.getInstance().userSourceInfo());
        // Logging out clears the SDK's user source and the Facebook access token. The next login
        // therefore goes to Facebook again, and a cancel there gives code 5.
        CJSDK.getInstance().logOut(LogOutParams.Builder.bulider().build());
        assertEquals(USource.NONE, CJSDK.getInstance().userSourceInfo());
        assertNull(AccessToken.getCurrentAccessToken());
        a.login();
        answerFacebook(Activity.RESULT_CANCELED, null);
        awaitUnity("[5,");
    }
}
