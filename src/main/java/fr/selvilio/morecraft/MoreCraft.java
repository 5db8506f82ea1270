package fr.selvilio.morecraft;

import fr.selvilio.morecraft.crafting.CustomRecipe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Recipes are read from recipes.yml in the data folder and registered by a
 * Recipes task that is scheduled on enable and on every reload.
 */
public class MoreCraft extends JavaPlugin
{
  private FileConfiguration recipesConfig = null;
  private File recipesConfigFile = null;
  /**
   * getRecipe scans this list in order and returns the first entry that matches, so the order
   * decides between overlapping entries.
   */
  public List<CustomRecipe> recipes = new ArrayList<CustomRecipe>(); 
  
  /**
   * Recipe registration is scheduled with a delay of 0 ticks, so it runs on a later server tick,
   * not inside onEnable itself.
   */
  @Override
  public void onEnable() 
  {
    // Load configs
    loadConfig();
    
    // Add custom recipes
    new Recipes(this).runTaskLater(this, 0);
    
    // Register listeners
    getServer().getPluginManager().registerEvents(new Listeners(this), this);
    
    // Tell console that we are started and done
    getLogger().info("MoreCraft by examplecrafter is now enabled.");
  }

  /**
   * resetRecipes restores the server's default recipe set, which also drops recipes added by any
   * other plugin.
   */
  @Override
  public void onDisable() 
  {
    // Remove all custom recipes
    getServer().resetRecipes();

    // Tell console that we are shut down
    getLogger().info("MoreCraft by examplecrafter is now disabled.");
  }
  
  public void loadConfig() 
  {
    reloadRecipesConfig();
  }
  
  /**
   * The config must be reloaded before the task is scheduled, because the task reads
   * getRecipesConfig when it runs. The reset happens immediately, while the new recipes are only
   * added on a later tick.
   */
  public void reload() 
  {
    // Load the config from file
    loadConfig();
    
    // Remove all recipes, with the custom ones behind them
    getServer().resetRecipes();
    recipes.clear();
    
    // Add custom recipes
    new Recipes(this).runTaskLater(this, 0);
  }
  
  /**
   * Shaped recipes match on result alone, so two shaped entries with similar results resolve to
   * the first one in the list. Shapeless recipes also need equal ingredient lists, and furnace
   * recipes equal inputs. A recipe of another kind, or no match at all, yields null.
   */
  public CustomRecipe getRecipe(Recipe recipe) 
  {
    // Goose chasing algorithm
    for (CustomRecipe cr : recipes) 
    {
      // Check if its a shaped recipe
      if (recipe instanceof ShapedRecipe && cr.getRecipe() instanceof ShapedRecipe)
      {  
        // Check the result since we can use the same ingredients for multiple crafts
        if (recipe.getResult().isSimilar(cr.getRecipe().getResult()))
        {
          return cr;
        }
      }
      // Check if its a shapeless recipe
      else if (recipe instanceof ShapelessRecipe && cr.getRecipe() instanceof ShapelessRecipe) 
      {
        // Make sure the recipe is the same
        if (((ShapelessRecipe)cr.getRecipe()).getIngredientList().equals(((ShapelessRecipe)recipe).getIngredientList()))
        {
          // Now check if the output is similar
          if (recipe.getResult().isSimilar(cr.getRecipe().getResult()))
          {
            return cr;
          }
        }
      }
      // Check if its a furnace recipe
      else if (recipe instanceof FurnaceRecipe && cr.getRecipe() instanceof FurnaceRecipe)
      {
        // Make sure the ingredient and result is the same
        if (((FurnaceRecipe)recipe).getInput().equals(((FurnaceRecipe)cr.getRecipe()).getInput()))
        {
          // Now check if the output is similar
          if (recipe.getResult().isSimilar(cr.getRecipe().getResult()))
          {
            return cr;
          }
        }
      }
    }
    
    // We didnt find any? Lame...
    return null;
  }
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) 
  {
    // Returning false for any other command lets Bukkit print that command's usage.
    if (cmd.getName().equalsIgnoreCase("morecraft"))
    {
      // This one permission gates the help text as well as the reload.
      if (!sender.hasPermission("morecraft.reload"))
      {
        sender.sendMessage(ChatColor.RED + "You dont have permission to use this command.");
        return true;
      }
      
      // No args
      if (args.length == 0)
      {
        // Show the version and basic help
        sender.sendMessage(ChatColor.AQUA + "§l[ "+ ChatColor.GOLD + "§lMoreCraft by examplecrafter " + ChatColor.AQUA + "§l| " + ChatColor.GOLD + "§lversion: " + getDescription().getVersion() + ChatColor.AQUA + " §l]");
        sender.sendMessage(ChatColor.GREEN + "/morecraft reload" + ChatColor.AQUA + "- Reload all crafts.");
        return true;
      }
      
      // Invalid arg
      if (!args[0].equalsIgnoreCase("reload"))
      {
        // Show the help
        sender.sendMessage(ChatColor.RED + "Invalid argument, try " + ChatColor.GOLD + "/morecraft" + ChatColor.RED + " to see the help page.");
        return true;
      }
      
      // Reload
      reload();
      
      // Send response
      sender.sendMessage(ChatColor.GREEN + "You have reloaded all custom craft.");
      
      // Done
      return true;
    }
    
    // We catch nothing
    return false;
  }
  
  /**
   * Example entries are written only when a whole section is absent; an existing section, even an
   * empty one, is left untouched. The file is saved after every load, so the first successful load
   * creates it.
   */
  private void loadRecipesConfig() 
  {
    if (getRecipesConfig().getConfigurationSection("Crafts") == null)
    {
      ConfigurationSection config = getRecipesConfig().createSection("Crafts");
      
      // Create the default example for recipes
      config.set("ice.output", "79");
      // This must be a boolean, or loadRecipe rejects the entry.
      config.set("ice.shapelessRecipe", false);
      config.set("ice.usePermission", false);
      // Every letter in these rows has to appear as a key under ingredients. Only the first
      // character of each key is used.
      config.set("ice.recipe", Arrays.asList("aaa", "aba", "aaa"));
      config.set("ice.ingredients.a", "332");
      config.set("ice.ingredients.b", "326");
      
      config.set("grass.output", "2");
      config.set("grass.shapelessRecipe", true);
      config.set("grass.usePermission", true);
      config.set("grass.noPermission", "&cYou cant craft a grass block.");
      // Shapeless entries list their ingredients instead of mapping letters. An amount after the
      // id adds that many copies.
      config.set("grass.ingredients", Arrays.asList("3", "295"));
      
      // The output format is "id:data amount args". player: only applies to a SKULL_ITEM with data
      // 3, and underscores in name: become spaces.
      config.set("examplecrafter.output", "397:3 1 player:examplecrafter name:&4&lExamplecrafter_Head");
      config.set("examplecrafter.shapelessRecipe", false);
      config.set("examplecrafter.usePermission", false);
      config.set("examplecrafter.recipe", Arrays.asList("aaa", "abc", "ddd"));
      config.set("examplecrafter.ingredients.a", "35:12");
      config.set("examplecrafter.ingredients.b", "159:0");
      config.set("examplecrafter.ingredients.c", "35:11");
      config.set("examplecrafter.ingredients.d", "87");
    }
    
    if (getRecipesConfig().getConfigurationSection("Smelts") == null)
    {
      ConfigurationSection config = getRecipesConfig().createSection("Smelts");
      
      // Create the default example for recipes
      config.set("leather.output", "367");
      // Smelt entries use the singular key "ingredient". Only its type and data are used.
      config.set("leather.ingredient", "334");
    }
    
    // Finish off with setting all default values
    getRecipesConfig().options().copyDefaults(true);
    
    // Save the changes
    saveRecipesConfig();
  }

  public void reloadRecipesConfig() 
  {
      if (recipesConfigFile == null) 
      {
        recipesConfigFile = new File(getDataFolder(), "recipes.yml");
      }
      
      // recipesConfig is assigned before loadRecipesConfig runs, so the getRecipesConfig calls
      // inside it do not loop back into this method.
      recipesConfig = YamlConfiguration.loadConfiguration(recipesConfigFile);

      // Set the default recipies
      loadRecipesConfig();
  }
  
  public FileConfiguration getRecipesConfig() 
  {
    if (recipesConfig == null)
    {
      // Make sure we have the file loaded
      reloadRecipesConfig();
    }
    
    // Return with confidence
    return recipesConfig;
  }
  
  /**
   * Does nothing before the first load. An IOException is logged and the in-memory config stays in
   * use.
   */
  public void saveRecipesConfig() 
  {
    if (recipesConfig == null || recipesConfigFile == null) 
    {
        return;
    }
    
    try 
    {
        getRecipesConfig().save(recipesConfigFile);
    } 
    catch (IOException ex)
    {
        getLogger().log(Level.SEVERE, "Could not save config to " + recipesConfigFile, ex);
    }
  }
}
