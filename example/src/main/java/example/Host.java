package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, done in a real app by the uni-app runtime: it reads the plug-in's registration
 * file, builds the registered modules and components for a page, calls their JS methods as the
 * page does, hands them page functions (JSCallback) that print what they receive, and runs the
 * app's main looper.
 */
public class Host {
    public final Activity activity;
    public final WXSDKInstance instance;
    /** Every line the page functions received, in order. */
    public final List<String> received = new ArrayList<>();
    private final Map<String, Class<?>> registered = new HashMap<>();

    public Host(Activity activity) throws Exception {
        this.activity = activity;
        this.instance = new WXSDKInstance(activity);
        InputStream in = activity.getAssets().open("dcloud_uniplugins.json");
        JSONObject file = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        for (Object group : file.getJSONArray("nativePlugins")) {
            JSONArray plugins = ((JSONObject) group).getJSONArray("plugins");
            for (Object plugin : plugins) {
                registered.put(((JSONObject) plugin).getString("name"), Class.forName(((JSONObject) plugin).getString("class")));
            }
        }
    }

    public WXModule module(String name) throws Exception {
        WXModule module = (WXModule) registered.get(name).newInstance();
        module.mWXSDKInstance = instance;
        return module;
    }

    /**
     * Builds the component and puts its host view on the page, the page's width wide.
     */
    public WXComponent component(String name) throws Exception {
        WXComponent component = (WXComponent) registered.get(name)
                .getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(instance, null, new BasicComponentData(name + received.size(), name));
        View view = component.getHostView();
        view.setId(View.generateViewId());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        run(0);
        return component;
    }

    /**
     * Calls the JS method of that name and argument count, as the page's script does.
     */
    public Object call(Object target, String method, Object... args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length && m.isAnnotationPresent(JSMethod.class)) {
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /**
     * Registers a page function for each event through the event's JS method.
     */
    public void listen(Object target, String label, String... events) throws Exception {
        for (String event : events) {
            call(target, event, callback(label + "." + event));
        }
    }

    /**
     * A page function: as in the runtime, invoke reaches it once and releases it, so later calls
     * are dropped; invokeAndKeepAlive reaches it every time.
     */
    public JSCallback callback(final String label) {
        return new JSCallback() {
            private boolean released;

            @Override
            public void invoke(Object data) {
                if (!released) {
                    invokeAndKeepAlive(data);
                    released = true;
                }
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                String line = label + " <- " + data;
                System.out.println("  " + line);
                received.add(line);
            }
        };
    }

    /**
     * Lets the app run for millis of its clock: the main looper runs what falls due, and the SDK's
     * requests to its server complete.
     */
    public void run(long millis) throws Exception {
        long step = 0;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - step)));
            step += 100;
        } while (step < millis);
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user taps the view with that tag ("adstub" for an ad, "adstub-close" for its close control).
     */
    public void tap(View in, String tag) {
        in.findViewWithTag(tag).performClick();
    }

    /**
     * Starts the activity that the given one asked for, as the system does.
     */
    public Activity launchNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
