// Stand-in for the Bukkit API: keeps the listeners and calls their @EventHandler methods for each
// event that they take.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
  private final List<Listener> listeners = new ArrayList<Listener>();

  public void registerEvents(Listener listener, Plugin plugin)
  {
    listeners.add(listener);
  }

  public void callEvent(Event event)
  {
    for (Listener listener : listeners)
    {
      for (Method method : listener.getClass().getDeclaredMethods())
      {
        // A handler takes the event as its one parameter
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
        {
          try
          {
            method.setAccessible(true);
            method.invoke(listener, event);
          }
          catch (ReflectiveOperationException ex)
          {
            throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + listener, ex);
          }
        }
      }
    }
  }
}
