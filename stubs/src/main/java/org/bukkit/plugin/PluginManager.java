// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Handler(EventPriority priority, Class<?> eventType, Method method, Listener listener, JavaPlugin plugin) {}

    private final List<Handler> handlers = new ArrayList<>();

    /** Every @EventHandler method that takes one event becomes a handler. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found; Bukkit also registers non-public declared ones.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            // Bukkit logs such a bad signature; this stub skips it silently.
            if (annotation == null || method.getParameterCount() != 1) continue;
            method.setAccessible(true);
            handlers.add(new Handler(annotation.priority(), method.getParameterTypes()[0], method, listener, plugin));
        }
        // A stable sort: same-priority handlers keep the order they came in.
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    /** Hands the event to every handler that takes it, by priority; a handler's failure is logged. */
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (!handler.eventType().isInstance(event)) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                handler.plugin().getLogger().log(Level.SEVERE, "Could not pass "
                    + event.getClass().getSimpleName() + " to " + handler.plugin().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e); // cannot happen: made accessible above
            }
        }
    }
}
