// Stand-in for the Bukkit API: the base of a plug-in, which the server hands its description,
// data folder and logger.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
  private Server server;
  private PluginDescriptionFile description;
  private File dataFolder;
  private Logger logger;

  /**
   * Called by the server before onEnable. Each log record becomes one line of the server's log.
   */
  public final void init(final Server server, final PluginDescriptionFile description, File dataFolder)
  {
    this.server = server;
    this.description = description;
    this.dataFolder = dataFolder;
    logger = Logger.getAnonymousLogger();
    logger.setUseParentHandlers(false);
    logger.addHandler(new Handler()
    {
      @Override
      public void publish(LogRecord record)
      {
        server.log("[" + record.getLevel() + "] [" + description.getName() + "] " + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
      }

      @Override
      public void flush()
      {
      }

      @Override
      public void close()
      {
      }
    });
  }

  @Override
  public Server getServer()
  {
    return server;
  }

  public PluginDescriptionFile getDescription()
  {
    return description;
  }

  public File getDataFolder()
  {
    return dataFolder;
  }

  public Logger getLogger()
  {
    return logger;
  }

  public void onEnable()
  {
  }

  public void onDisable()
  {
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    return false;
  }
}
