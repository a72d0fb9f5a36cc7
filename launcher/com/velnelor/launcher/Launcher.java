// The start command (not a test): runs the app under Robolectric against the backend stand-in and plays
// the Unity side from a script file. Usage: Launcher [--backend=up|error|down] [--link=uri] script-file (see README.md).
package com.velnelor.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.unity3d.player.UnityPlayer;
import com.velnelor.App;
import com.velnelor.MTAProxy;
import com.velnelor.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import backend.SdkBackend;

/**
 * Parses the options, then runs {@link Play} with JUnitCore: Robolectric creates App (so the SDK init
 * runs against the backend), the script is played on MainActivity, and what Unity and the backend
 * received is printed at the end. Options reach the Robolectric sandbox as system properties.
 */
public final class Launcher {

    /**
     * Each argument is sorted by prefix: --backend= and --link= are options, and any other word is
     * taken as the script path, so a later bare word replaces an earlier one. Example:
     * "--backend=down play.txt" gives backend "down" and script "play.txt".
     */
    public static void main(String[] args) {
        String backend = "up";
        String script = null;
        for (String a : args) {
            if (a.startsWith("--backend=")) {
                // A repeated --backend option keeps its last value, and the same holds for --link,
                // which overwrites the property.
                backend = a.substring("--backend=".length());
            } else if (a.startsWith("--link=")) {
                System.setProperty("launcher.link", a.substring("--link=".length()));
            } else {
                script = a;
            }
        }
        // A missing or unreadable script, or a backend other than up, error or down, stops the run
        // before Robolectric starts. Exit code 2 keeps usage errors apart from a failed run, which
        // exits with 1.
        if (script == null || !Files.isReadable(Paths.get(script)) || !(backend.equals("up") || backend.equals("error") || backend.equals("down"))) {
            System.err.println("usage: Launcher [--backend=up|error|down] [--link=uri] script-file");
            System.exit(2);
        }
        // Both properties must be set before JUnitCore.run, because startBackend reads
        // launcher.backend in its @BeforeClass and play reads launcher.script.
        System.setProperty("launcher.backend", backend);
        System.setProperty("launcher.script", script);
        // This blocks until Play's one test has finished, and the Result also collects failures
        // thrown from startBackend.
        Result result = new JUnitCore().run(Play.class);
        for (Failure f : result.getFailures()) {
            // The full trace is printed, not just the message, so an assertion or setup error can
            // be located.
            System.out.println("[launcher] FAILED: " + f.getTrace());
        }
        // Worker threads of the app (e.g. a looping init-failure thread) would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The Robolectric run: one method that plays the script. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, application = App.class)
    public static class Play {

        /**
         * Controllers of the started activities in start order. The last one is the top activity,
         * and the first is MainActivity, which the finish loop never removes because it stops at
         * one entry.
         */
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        /**
         * Permission requests already answered, compared by identity, so a request object that is
         * returned again is not answered twice.
         */
        private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        /**
         * Set once in play. It is the target of every "call" line.
         */
        private MainActivity main;
        /**
         * A single proxy instance serves all "mta" lines, so any state it keeps carries over
         * between lines.
         */
        private final MTAProxy mta = new MTAProxy();
        /**
         * The last dialog reported. Comparing it with the latest dialog prints each new dialog
         * once, and click searches it before the activity.
         */
        private Dialog dialog;
        /**
         * The number of toasts already reported.
         */
        private int toasts;

        /** Runs before Robolectric creates App, so the backend is there for the SDK init. */
        @BeforeClass
        public static void startBackend() throws Exception {
            // Sends android.util.Log output to stdout, so app logs interleave with the launcher's
            // own lines.
            ShadowLog.stream = System.out;
            String backend = System.getProperty("launcher.backend", "up");
            // With "error" the backend still runs but fails the init. With "down" nothing listens,
            // so the SDK init cannot reach it at all.
            SdkBackend.setInitFailing(backend.equals("error"));
            if (!backend.equals("down")) {
                SdkBackend.start(18080);
            }
        }

        @Test
        public void play() throws Exception {
            // Waits at most 10 seconds. The loop ends when MTAProxy.isInit is true, when an "Init
            // failure" toast has appeared, or at the deadline. Each turn runs queued main-looper
            // work and then sleeps 50 ms, so callbacks that worker threads post still get run.
            long end = System.currentTimeMillis() + 10000;
            while (!MTAProxy.isInit && !ShadowToast.showedToast("Init failure") && System.currentTimeMillis() < end) {
                idle(50);
            }
            // "failed or timed out" covers both the failure toast and the deadline, which this
            // message does not tell apart.
            say("init " + (MTAProxy.isInit ? "succeeded" : "failed or timed out"));
            // With a link, MainActivity opens as tapping that link would open the app.
            String link = System.getProperty("launcher.link", "");
            // An explicit intent to MainActivity. With a link it also gets ACTION_VIEW and the
            // link as its data.
            Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
            if (!link.isEmpty()) {
                start.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
                say("opening " + link);
            }
            // setup() takes the activity through create, start, postCreate, resume and visible, so
            // its views exist before the first script line.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
            main = controller.get();
            stack.add(controller);
            // Reports and starts whatever MainActivity asked for while starting up, before the
            // script runs.
            startRequestedActivities();
            // The whole script is read as UTF-8. After trimming, blank lines and lines starting
            // with # are skipped.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("launcher.script")), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                say("> " + line);
                // A failing line is reported and the script goes on. The cause is unwrapped
                // because reflective calls wrap the app's exception in InvocationTargetException.
                try {
                    run(words(line));
                } catch (Exception e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    say("line failed: " + cause);
                    cause.printStackTrace(System.out);
                }
                // After every line the main looper is drained and new activities, dialogs and
                // toasts are handled, so the next line sees the resulting screen.
                shadowOf(Looper.getMainLooper()).idle();
                startRequestedActivities();
            }
            say("UnitySendMessage messages received (" + UnityPlayer.messages.size() + "):");
            // The list is printed from a copy.
            for (String m : new ArrayList<>(UnityPlayer.messages)) {
                System.out.println("  " + m);
            }
            List<String> requests = SdkBackend.requests();
            say("backend requests received (" + requests.size() + "):");
            for (String r : requests) {
                System.out.println("  " + r);
            }
        }

        /**
         * Dispatches on the first word. args is every word from the third on, and Math.min keeps
         * subList valid for a one-word line. Example: "call setName bob 3" gives method setName
         * with args [bob, 3], while "wait" alone gives empty args.
         */
        private void run(List<String> w) throws Exception {
            String cmd = w.get(0);
            List<String> args = w.subList(Math.min(2, w.size()), w.size());
            if (cmd.equals("call") && w.size() > 1) {
                invoke(MainActivity.class, main, w.get(1), args);
            } else if (cmd.equals("mta") && w.size() > 1) {
                invoke(MTAProxy.class, mta, w.get(1), args);
            } else if (cmd.equals("facebook") && w.size() > 1) {
                // The words after the form are its arguments, so "facebook success 42 tok" gives
                // how "success" and args [42, tok].
                facebook(w.get(1), w.subList(2, w.size()));
            } else if (cmd.equals("click") && w.size() == 2) {
                click(w.get(1));
            } else if (cmd.equals("grant") || cmd.equals("deny")) {
                // Any words after grant or deny are ignored.
                permission(cmd.equals("grant"));
            } else if (cmd.equals("wait")) {
                // Defaults to 1500 ms. Unlike a single idle, it keeps draining the looper and
                // handling started activities every 50 ms. A non-numeric count throws
                // NumberFormatException, which play reports as a failed line.
                long end = System.currentTimeMillis() + (w.size() > 1 ? Long.parseLong(w.get(1)) : 1500);
                while (System.currentTimeMillis() < end) {
                    idle(50);
                    startRequestedActivities();
                }
            } else {
                // This also catches call, mta or facebook without a second word, and click with
                // other than one argument.
                say("unknown line (see README.md for the script syntax)");
            }
        }

        /** Calls the public method of that name and argument count, converting each argument. */
        private void invoke(Class<?> cls, Object target, String name, List<String> args) throws Exception {
            // getMethods includes inherited public methods. The first match on name and argument
            // count is used, so among overloads with the same count the choice follows getMethods
            // order.
            for (Method m : cls.getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.size()) {
                    Class<?>[] types = m.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        values[i] = convert(args.get(i), types[i]);
                    }
                    Object r = m.invoke(target, values);
                    // Void methods print nothing, and any other method prints its result, with
                    // "returned null" for null.
                    if (m.getReturnType() != void.class) {
                        say("returned " + r);
                    }
                    return;
                }
            }
            say("no public method " + cls.getSimpleName() + "." + name + " with " + args.size() + " arguments");
        }

        /**
         * int, long and boolean, boxed or not, are parsed. Any other type gets the word itself,
         * and the word null becomes a null value. Example: "12" for an int gives 12, while "yes"
         * for a boolean gives false, since Boolean.valueOf accepts only "true" in any case.
         */
        private static Object convert(String s, Class<?> type) {
            if (type == int.class || type == Integer.class) {
                return Integer.valueOf(s);
            } else if (type == long.class || type == Long.class) {
                return Long.valueOf(s);
            } else if (type == boolean.class || type == Boolean.class) {
                return Boolean.valueOf(s);
            }
            return s.equals("null") ? null : s;
        }

        /** Answers the sign-in screen: the last start-for-result request, on the top activity. */
        private void facebook(String how, List<String> args) {
            Activity top = top();
            // Takes the next start-for-result request queued on the top activity's shadow. Without
            // one, nothing is answered.
            ShadowActivity.IntentForResult req = shadowOf(top).getNextStartedActivityForResult();
            if (req == null) {
                say("no sign-in screen is waiting for an answer");
                return;
            }
            Intent data = new Intent();
            // RESULT_OK is kept for the error form as well; the error travels in EXTRA_ERROR. Only
            // cancel uses RESULT_CANCELED with no data.
            int code = Activity.RESULT_OK;
            if (how.equals("success") && args.size() == 2) {
                data.putExtra(LoginManager.EXTRA_USER_ID, args.get(0));
                data.putExtra(LoginManager.EXTRA_ACCESS_TOKEN, args.get(1));
                // The user id and token come from the script, and the application id is fixed.
                data.putExtra(LoginManager.EXTRA_APPLICATION_ID, "velnelor-facebook-app");
            } else if (how.equals("cancel")) {
                code = Activity.RESULT_CANCELED;
                data = null;
            } else if (how.equals("error")) {
                // The remaining words are joined with single spaces, so "facebook error bad net"
                // sends "bad net" without needing quotes.
                data.putExtra(LoginManager.EXTRA_ERROR, String.join(" ", args));
            } else {
                say("use: facebook success <userId> <token> | facebook cancel | facebook error <message>");
                return;
            }
            say("answering request " + req.requestCode + " of " + top.getClass().getSimpleName());
            // Delivers onActivityResult to the top activity under the request's own code, as a
            // returning screen would.
            shadowOf(top).receiveResult(req.intent, code, data);
        }

        /** Clicks the view with that text in the shown dialog, else in the top activity. */
        private void click(String text) {
            // A dialog is searched only while it is showing. If it holds no match, the top
            // activity's window is searched.
            View v = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (v == null) {
                v = find(top().getWindow().getDecorView(), text);
            }
            if (v == null) {
                say("nothing shown has the text \"" + text + "\"");
                return;
            }
            say("clicking " + v.getClass().getSimpleName() + " \"" + text + "\"");
            shadowOf(v).checkedPerformClick();
        }

        /**
         * Searches depth-first in pre-order and returns the first view whose whole text equals the
         * given text. Buttons are TextViews, so their labels match too.
         */
        private static View find(View v, String text) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                return v;
            }
            // The loop condition also checks the type, so the loop body never runs for a view that
            // is not a ViewGroup.
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        /** Answers the newest unanswered permission request, as the system dialog would. */
        private void permission(boolean grant) {
            // Goes from the top of the stack down and answers the first activity whose last
            // request has no answer yet. Only the last request of each activity is considered.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
                // add returns false for a request already in the set, which skips requests
                // answered earlier.
                if (req == null || !answered.add(req)) {
                    continue;
                }
                Application app = RuntimeEnvironment.getApplication();
                // Left zero-filled, the array already reads PERMISSION_GRANTED, which is 0, so
                // only denial has to fill it.
                int[] results = new int[req.requestedPermissions.length];
                if (grant) {
                    // Updating the application's permission state makes later permission checks
                    // match the answer.
                    shadowOf(app).grantPermissions(req.requestedPermissions);
                } else {
                    shadowOf(app).denyPermissions(req.requestedPermissions);
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                say((grant ? "granted " : "denied ") + String.join(",", req.requestedPermissions));
                // The answer goes back the way the system dialog's does, which also ends the request.
                Intent answer = new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", req.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
                // dispatchActivityResult is not public Activity API, so it is reached through
                // ReflectionHelpers. The who string routes the result to the activity's
                // permission-result handling.
                ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchActivityResult",
                        ClassParameter.from(String.class, "@android:requestPermissions:"),
                        ClassParameter.from(int.class, req.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
                        ClassParameter.from(Intent.class, answer), ClassParameter.from(String.class, "launcher"));
                // Each grant or deny answers only one request.
                return;
            }
            say("no permission request is waiting for an answer");
        }

        /**
         * Like Android: starts each requested activity of the app, prints every other Intent, and shows
         * (prints) a new dialog or toast.
         */
        private void startRequestedActivities() {
            // Only the newest dialog is checked. Each showing dialog is reported once, when it
            // becomes newer than the remembered one.
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d != dialog && d.isShowing()) {
                dialog = d;
                say("dialog shown:" + texts(d.getWindow().getDecorView(), new StringBuilder()));
            }
            // Compares counts, so when several toasts appear between checks only the latest text
            // is printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                say("toast shown: " + ShadowToast.getTextOfLatestToast());
            }
            Application app = RuntimeEnvironment.getApplication();
            // Drains every intent that the application's shadow has queued as started.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                ComponentName c = i.getComponent();
                // Only explicit intents naming an activity of this package that the manifest
                // declares are launched. Other apps, implicit intents and unknown classes are
                // printed instead.
                Class<? extends Activity> cls = c != null && c.getPackageName().equals(app.getPackageName())
                        ? appActivity(c) : null;
                if (cls == null) {
                    say("the app asked to start " + describe(i));
                    continue;
                }
                say("starting " + c.getClassName());
                // The previous top is paused but not stopped, as when a new activity covers it.
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).pause();
                }
                stack.add(Robolectric.buildActivity(cls, i).setup());
            }
            // Pops finished activities from the top, taking each through pause, stop and destroy,
            // and resumes the one beneath. The size check keeps MainActivity.
            while (stack.size() > 1 && stack.get(stack.size() - 1).get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                say(done.get().getClass().getSimpleName() + " finished");
                done.pause().stop().destroy();
                stack.get(stack.size() - 1).resume();
            }
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> appActivity(ComponentName c) {
            try {
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(c, 0);
                return (Class<? extends Activity>) Class.forName(c.getClassName());
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                return null;
            }
        }

        /**
         * Appends each non-empty text in pre-order as " [text]"; the caller supplies the builder.
         */
        private static StringBuilder texts(View v, StringBuilder sb) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                sb.append(" [").append(((TextView) v).getText()).append(']');
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
            return sb;
        }

        /**
         * Example output: Intent{action=android.intent.action.SEND type=text/plain
         * android.intent.extra.TEXT=hi}. An extra that is an Intent is described recursively, and
         * object arrays are shown element by element.
         */
        private static String describe(Intent i) {
            StringBuilder sb = new StringBuilder("Intent{action=" + i.getAction());
            if (i.getComponent() != null) {
                sb.append(" component=").append(i.getComponent().flattenToShortString());
            }
            if (i.getType() != null) {
                sb.append(" type=").append(i.getType());
            }
            Bundle extras = i.getExtras();
            if (extras != null) {
                for (String k : extras.keySet()) {
                    Object v = extras.get(k);
                    sb.append(' ').append(k).append('=').append(v instanceof Intent ? describe((Intent) v)
                            : v instanceof Object[] ? Arrays.toString((Object[]) v) : v);
                }
            }
            return sb.append('}').toString();
        }

        private Activity top() {
            // The stack is non-empty from the moment play adds MainActivity.
            return stack.get(stack.size() - 1).get();
        }

        /**
         * Runs queued main-looper tasks, then sleeps so that background threads can progress and
         * post more work.
         */
        private static void idle(long ms) throws InterruptedException {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(ms);
        }

        private static void say(String s) {
            System.out.println("[launcher] " + s);
        }

        /**
         * Splits a line at spaces. A word in double quotes may hold spaces; inside it \" is a quote and
         * \\ a backslash. Example: mta SubmitMTAEvent 12 "{\"job\":\"mage\"}"
         */
        static List<String> words(String line) {
            // A small state machine. Example: ab"c d" e gives [abc d, e], since a quote may start
            // mid-word. "" gives one empty word, and an unclosed quote takes the rest of the line.
            List<String> out = new ArrayList<>();
            StringBuilder w = null;
            boolean quoted = false;
            for (int i = 0; i < line.length(); i++) {
                char ch = line.charAt(i);
                if (quoted) {
                    // Inside quotes a backslash makes the next character literal, so \n gives n. A
                    // backslash at the very end of the line is kept as is.
                    if (ch == '\\' && i + 1 < line.length()) {
                        w.append(line.charAt(++i));
                    } else if (ch == '"') {
                        quoted = false;
                    } else {
                        w.append(ch);
                    }
                } else if (ch == ' ' || ch == '\t') {
                    if (w != null) {
                        out.add(w.toString());
                        w = null;
                    }
                } else {
                    // The word is created even for an opening quote, which is why "" still yields
                    // an empty word.
                    if (w == null) {
                        w = new StringBuilder();
                    }
                    if (ch == '"') {
                        quoted = true;
                    } else {
                        w.append(ch);
                    }
                }
            }
            if (w != null) {
                out.add(w.toString());
            }
            return out;
        }
    }
}
