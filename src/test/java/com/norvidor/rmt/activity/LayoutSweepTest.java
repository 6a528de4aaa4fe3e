package com.norvidor.rmt.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvidor.rmt.RmtApplaction;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Every activity of the manifest is started with an empty intent. A screen that needs extras may
 * fail in its own way; the sweep fails only where the layout is at fault: an InflateException, or a
 * ClassCastException / NullPointerException thrown by the inflater or by a line that looks a view
 * up (a view missing from the layout, or of another class than the code casts it to).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutSweepTest {
    private static final Pattern ACTIVITY = Pattern.compile("<activity[^>]*?android:name=\"([^\"]+)\"");
    private static final Pattern CAST = Pattern.compile("class (\\S+) cannot be cast to class (\\S+)");
    private static final Pattern NULL_FIELD = Pattern.compile("because \"(?:this\\.)?(\\w+)\" is null");

    @Test
    public void everyActivityLayoutInflates() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        Set<String> names = new LinkedHashSet<>();
        for (Matcher m = ACTIVITY.matcher(manifest); m.find(); ) {
            names.add(m.group(1).startsWith(".") ? "com.norvidor.neutralapp" + m.group(1) : m.group(1));
        }
        List<String> faults = new ArrayList<>();
        List<String> others = new ArrayList<>();
        // No screen gets the device that another test may have left current; the screens' tasks
        // are held back, so none of them is left running for the tests that follow.
        RmtApplaction.currentDevice = null;
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        int opened = 0;
        for (String name : names) {
            Class<?> cls = Class.forName(name);
            if (java.lang.reflect.Modifier.isAbstract(cls.getModifiers())) {
                continue;
            }
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) cls, new Intent());
            try {
                controller.setup();
                shadowOf(Looper.getMainLooper()).idle();
                opened++;
            } catch (Throwable t) {
                String fault = layoutFault(t);
                if (fault != null) {
                    faults.add(name + ": " + fault);
                } else {
                    others.add(name + ": " + describe(t));
                }
            }
            try {
                controller.pause().stop().destroy();
            } catch (Throwable ignored) {
                // a screen that failed to open may fail to close: not the layout's fault
            }
        }
        // The other failures (missing extras and the like), for a reader of the build's output.
        Files.write(Paths.get("target/layout-sweep-others.txt"), others);
        System.out.println("SWEEP " + names.size() + " activities, " + opened + " opened, " + faults.size() + " layout faults");
        Assert.assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The layout fault that t shows, or null when t is some other failure. */
    private static String layoutFault(Throwable t) throws Exception {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof android.view.InflateException) {
                return describe(c);
            }
        }
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (!(c instanceof ClassCastException) && !(c instanceof NullPointerException)) {
                continue;
            }
            StackTraceElement[] st = c.getStackTrace();
            int app = -1;
            for (int i = 0; i < st.length && app < 0; i++) {
                if (isApp(st[i].getClassName())) {
                    app = i;
                }
            }
            for (int i = 0; i < Math.max(app, 0); i++) {
                if (st[i].getMethodName().equals("setContentView") || st[i].getClassName().endsWith("LayoutInflater")) {
                    return describe(c);
                }
            }
            if (app < 0) {
                continue;
            }
            String line = sourceLine(st[app]);
            String msg = String.valueOf(c.getMessage());
            if (c instanceof ClassCastException) {
                Matcher m = CAST.matcher(msg);
                if (line.contains("findViewById") || m.find() && View.class.isAssignableFrom(Class.forName(m.group(1)))) {
                    return describe(c);
                }
            } else if (msg.contains("\"findViewById") || msg.contains(".findViewById(int)\" is null")
                    || line.contains("findViewById") && app == 0) {
                return describe(c);
            } else {
                Matcher m = NULL_FIELD.matcher(msg);
                if (m.find() && Pattern.compile("\\b" + m.group(1) + "\\s*=\\s*(\\([\\w.]+\\)\\s*)?\\w*\\.?findViewById")
                        .matcher(source(st[app])).find()) {
                    return describe(c);
                }
            }
        }
        return null;
    }

    private static boolean isApp(String cls) {
        return cls.startsWith("com.norvidor.") || cls.startsWith("cn.com.broadlink.") || cls.startsWith("com.handmark.");
    }

    private static String source(StackTraceElement e) throws Exception {
        String cls = e.getClassName();
        int dollar = cls.indexOf('$');
        String outer = dollar < 0 ? cls : cls.substring(0, dollar);
        String pkg = outer.substring(0, outer.lastIndexOf('.')).replace('.', '/');
        Path p = Paths.get("src/main/java", pkg, e.getFileName() == null ? outer.substring(outer.lastIndexOf('.') + 1) + ".java" : e.getFileName());
        return Files.exists(p) ? new String(Files.readAllBytes(p), "UTF-8") : "";
    }

    private static String sourceLine(StackTraceElement e) throws Exception {
        String[] lines = source(e).split("\n", -1);
        int n = e.getLineNumber();
        return n > 0 && n <= lines.length ? lines[n - 1] : "";
    }

    private static String describe(Throwable t) {
        StringBuilder b = new StringBuilder(t.toString());
        for (StackTraceElement e : t.getStackTrace()) {
            if (isApp(e.getClassName())) {
                b.append(" at ").append(e);
                break;
            }
        }
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        if (root != t) {
            b.append(" / cause ").append(root);
            for (StackTraceElement e : root.getStackTrace()) {
                if (isApp(e.getClassName())) {
                    b.append(" at ").append(e);
                    break;
                }
            }
        }
        return b.toString();
    }
}
