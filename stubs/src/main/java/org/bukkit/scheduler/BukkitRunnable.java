// Stand-in for the Bukkit API: a task that a plug-in hands to the server's scheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
  /**
   * Runs the task delay ticks from now, and never before the next tick.
   */
  public void runTaskLater(Plugin plugin, long delay)
  {
    plugin.getServer().schedule(this, delay);
  }
}
