// Stand-in for the Bukkit server: it loads the plug-in named by plugin.yml, keeps the recipes,
// ticks a scheduler, dispatches commands and fires crafts to the listeners.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
  private final File folder;
  private final PluginManager pluginManager = new PluginManager();
  private final List<Recipe> recipes = new ArrayList<Recipe>();
  private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
  private long currentTick = 0;
  private JavaPlugin plugin;
  /**
   * Every line that the server and its plug-in logged, in order.
   */
  public final List<String> log = new ArrayList<String>();

  /**
   * The plug-in's data folder will be plugins/<name> under folder.
   */
  public Server(File folder)
  {
    this.folder = folder;
  }

  public void log(String line)
  {
    log.add(line);
    System.out.println(line);
  }

  /**
   * Creates the main class that plugin.yml names, hands it what it needs and enables it.
   */
  public JavaPlugin loadPlugin() throws ReflectiveOperationException
  {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
    plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
    plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
    plugin.onEnable();
    return plugin;
  }

  public void disablePlugin()
  {
    plugin.onDisable();
  }

  public PluginManager getPluginManager()
  {
    return pluginManager;
  }

  public boolean addRecipe(Recipe recipe)
  {
    return recipes.add(recipe);
  }

  /**
   * Goes back to the server's own recipes, of which this stand-in has none.
   */
  public void resetRecipes()
  {
    recipes.clear();
  }

  public List<Recipe> getRecipes()
  {
    return recipes;
  }

  public void schedule(Runnable task, long delay)
  {
    tasks.put(task, currentTick + Math.max(1, delay));
  }

  /**
   * Runs each task that is due; one that throws is logged, as a server does, and the rest run.
   */
  public void tick()
  {
    currentTick++;
    for (Map.Entry<Runnable, Long> task : new ArrayList<Map.Entry<Runnable, Long>>(tasks.entrySet()))
    {
      if (task.getValue() <= currentTick)
      {
        tasks.remove(task.getKey());
        try
        {
          task.getKey().run();
        }
        catch (RuntimeException ex)
        {
          log("[WARNING] A task of " + plugin.getDescription().getName() + " generated an exception: " + ex);
        }
      }
    }
  }

  /**
   * Hands "label args..." to the plug-in that declares the command, and sends its usage when the
   * plug-in returns false. False when no plug-in declares it.
   */
  public boolean dispatchCommand(CommandSender sender, String commandLine)
  {
    String[] words = commandLine.trim().split(" +");
    String name = words[0].toLowerCase();
    Map<String, Object> command = plugin.getDescription().getCommands().get(name);
    if (command == null)
    {
      return false;
    }
    if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length)))
    {
      sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[0]));
    }
    return true;
  }

  /**
   * Fires the craft of recipe by player to the listeners, and tells whether it went ahead.
   */
  public boolean craft(Player player, Recipe recipe)
  {
    CraftItemEvent event = new CraftItemEvent(recipe, player);
    pluginManager.callEvent(event);
    return !event.isCancelled();
  }
}
