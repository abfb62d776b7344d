// Replacement for AndroidEventBus (not served): delivers each posted event to the @Subscriber
// methods of registered objects whose tag equals the post's tag and whose parameter type accepts
// the event. Delivery is on the main thread (at once when posting from it, else posted to it).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();
    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<>();

    static {
        BOXES.put(int.class, Integer.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(double.class, Double.class);
        BOXES.put(short.class, Short.class);
        BOXES.put(byte.class, Byte.class);
        BOXES.put(char.class, Character.class);
    }

    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final Object subscriber;
        final Method method;
        final String tag;
        final Class<?> type;

        Registration(Object subscriber, Method method, String tag, Class<?> type) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.type = type;
        }
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registers every @Subscriber method of the object (its class and superclasses). */
    public synchronized void register(Object subscriber) {
        if (subscriber == null) return;
        for (Registration r : registrations) {
            if (r.subscriber == subscriber) return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.")) break;
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1) continue;
                method.setAccessible(true);
                Class<?> type = method.getParameterTypes()[0];
                if (type.isPrimitive()) type = BOXES.get(type);
                registrations.add(new Registration(subscriber, method, annotation.tag(), type));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int k = registrations.size() - 1; k >= 0; k--) {
            if (registrations.get(k).subscriber == subscriber) registrations.remove(k);
        }
    }

    /** Posts the event to the subscribers of tag whose parameter type accepts it. */
    public void post(Object event, String tag) {
        if (event == null) return;
        List<Registration> targets = new ArrayList<>();
        synchronized (this) {
            for (Registration r : registrations) {
                if (r.tag.equals(tag) && r.type.isInstance(event)) targets.add(r);
            }
        }
        if (targets.isEmpty()) return;
        Runnable delivery = () -> {
            for (Registration r : targets) {
                if (!isRegistered(r)) continue;
                try {
                    r.method.invoke(r.subscriber, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    Log.e("EventBus", "subscriber failed", cause);
                }
            }
        };
        // Delivery is always on the main thread here, whatever the subscriber asked for;
        // AndroidEventBus chooses the thread from each Subscriber's mode.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delivery.run();
        } else {
            new Handler(Looper.getMainLooper()).post(delivery);
        }
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }
}
