// The Flutter host's part of the start command: Robolectric stands for Android. It creates the app (KabiAPP),
// launches MainActivity, then plays the Dart side: each line "CHANNEL METHOD JSON" read from standard input is
// delivered as a MethodCall (JSON for the arguments, or nothing), the main looper runs until the reply, and the
// reply is printed ("success JSON", "error CODE MESSAGE DETAILS", "notImplemented"). What the app sends to Dart is
// printed as it comes, prefixed "<-". It is no test: main() runs it through JUnit so that Robolectric sets up.
package io.flutter.host;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import androidx.startup.InitializationProvider;
import com.lorvovo.hebao.MainActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import top.brimetor.cf_net_extension.WebProxyService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartHost {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartHost.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Android starts the manifest's providers (androidx.startup) with the app.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.lorvovo.hebao.androidx-startup");
        // Android creates a service that the app binds; Robolectric leaves that to the host.
        Application app = RuntimeEnvironment.getApplication();
        WebProxyService proxy = Robolectric.buildService(WebProxyService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebProxyService.class), proxy.onBind(null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();
        engine.getDartExecutor().setDartSide((channel, message, reply) -> {
            if (message instanceof MethodCall) {
                MethodCall call = (MethodCall) message;
                System.out.println("<- " + channel + " " + call.method + " " + json(call.arguments));
            } else {
                System.out.println("<- " + channel + " " + json(message));
            }
            reply.reply(null);
        });
        idle();
        System.out.println("started: " + activity.getClass().getName() + " in " + activity.getApplication().getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] parts = line.trim().split("\\s+", 3);
            if (parts.length < 2) {
                continue;
            }
            Object arguments = parts.length == 3 ? dart(new JSONTokener(parts[2]).nextValue()) : null;
            Object[] answer = new Object[1];
            boolean handled = engine.getDartExecutor().sendFromDart(parts[0], new MethodCall(parts[1], arguments), r -> answer[0] = r == null ? "notImplemented" : r);
            long until = System.currentTimeMillis() + 10_000;
            while (answer[0] == null && System.currentTimeMillis() < until) {
                idle();
                Thread.sleep(10);
            }
            idle();
            System.out.println(!handled ? "notImplemented (no handler on " + parts[0] + ")" : print(answer[0]));
        }
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static String print(Object answer) {
        if (answer == null) {
            return "no reply";
        } else if (!(answer instanceof List)) {
            return answer.toString();
        }
        List<?> envelope = (List<?>) answer;
        if ("success".equals(envelope.get(0))) {
            return "success " + json(envelope.get(1));
        }
        return "error " + envelope.get(1) + " " + envelope.get(2) + " " + json(envelope.get(3));
    }

    private static String json(Object value) {
        return value == null ? "null" : String.valueOf(JSONObject.wrap(value));
    }

    /** JSON as Flutter's standard codec gives it to the app: HashMap, ArrayList, boxed values. */
    private static Object dart(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, dart(object.get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(dart(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
