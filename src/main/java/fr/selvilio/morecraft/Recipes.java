package fr.selvilio.morecraft;

import fr.selvilio.morecraft.crafting.CustomFurnaceRecipe;
import fr.selvilio.morecraft.crafting.CustomRecipe;
import fr.selvilio.morecraft.crafting.CustomShapedRecipe;
import fr.selvilio.morecraft.crafting.CustomShapelessRecipe;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One-shot task that reads the Crafts section and then the Smelts section, registers each entry,
 * and logs success or failure by entry name.
 */
public class Recipes extends BukkitRunnable
{
  private MoreCraft plugin;  
  
  public Recipes(MoreCraft plugin)
  {
    this.plugin = plugin;
  }
  
  /**
   * Returns false when output is missing, when shapelessRecipe is not a boolean, or when the
   * required ingredient data is absent. A missing or non-boolean usePermission counts as false.
   */
  public boolean loadRecipe(String name, ConfigurationSection config)
  {
    if (!config.isSet("output")) return false;
    if (!config.isBoolean("shapelessRecipe")) return false;
    
    // Setup permission
    boolean usePermission = false;
    if (config.isBoolean("usePermission")) usePermission = config.getBoolean("usePermission");
    
    // Read other constants
    boolean shapelessRecipe = config.getBoolean("shapelessRecipe");
    ItemStack result = StackParser.fromString(config.getString("output"));
    if (result == null) return false;
    
    // Create the new recipe
    CustomRecipe cr = null;
    
    // Check if its a shapeless recipe
    if (shapelessRecipe)
    {
      // Create the shapeless recipe first
      ShapelessRecipe recipe = new ShapelessRecipe(result);
      
      // Check if we have ingredients
      if (!config.isList("ingredients")) return false;
      
      // Add all ingredients to the recipe
      for (String ingr : config.getStringList("ingredients")) 
      {
        // The parsed amount becomes the number of copies added: "295 2" adds the item twice, and a
        // bare "295" adds it once.
        ItemStack item = StackParser.fromString(ingr);
        recipe.addIngredient(item.getAmount(), item.getType(), item.getDurability());
      }
      
      // Create custom shapeless recipe object
      cr = new CustomShapelessRecipe(plugin, name, recipe, usePermission);
    }
    else // Must be a shaped recipe
    {
      // Create the shaped recipe first
      ShapedRecipe recipe = new ShapedRecipe(result);
      
      // Check if we have shape
      if (!config.isList("recipe")) return false;
      // Here ingredients must map letters to item strings, unlike the list used by shapeless
      // entries.
      if (!config.isConfigurationSection("ingredients")) return false;
      
      // Add all ingredients to the shape
      List<String> list = config.getStringList("recipe");
      // Bukkit's shape() accepts one to three rows of at most three characters each.
      String[] shape = new String[list.size()];
      
      // Copy the rows into the shape array
      for (int i = 0; i < shape.length; i++) shape[i] = list.get(i);
      
      // Add it to the recipe
      recipe.shape(shape);
      
      // Set ingredients
      for (String key : config.getConfigurationSection("ingredients").getKeys(false))
      {
        // Parse the string and see the result
        ItemStack item = StackParser.fromString(config.getString("ingredients." + key));
        // Only the first character of the key counts, and it must occur in the shape, or
        // setIngredient throws. The amount and item meta of an ingredient are ignored.
        char c = key.charAt(0);
        
        // Set the ingredient
        recipe.setIngredient(c, item.getType(), item.getDurability());
      }
      
      // Create custom shaped recipe object
      cr = new CustomShapedRecipe(plugin, name, recipe, usePermission);
    }
    
    // Check if alternate message is set
    if (config.isString("noPermission"))
    {
      cr.setNoPermissionMessage(config.getString("noPermission"));
    }
    
    // Register the recipe
    cr.register();
    
    // Should be working in theory - lets see
    return true;
  }
  
  /**
   * Requires both output and ingredient. The ingredient contributes only its type and data, while
   * the result keeps its amount and meta.
   */
  public boolean loadFurnaceRecipe(String name, ConfigurationSection config)
  {
    if (!config.isSet("output")) return false;
    if (!config.isSet("ingredient")) return false;
     
    // Read constants
    ItemStack result = StackParser.fromString(config.getString("output"));
    ItemStack ingredient = StackParser.fromString(config.getString("ingredient"));
    if (result == null) return false;
    
    // Create the furnace recipe first
    FurnaceRecipe recipe = new FurnaceRecipe(result, ingredient.getType(), ingredient.getDurability());
    
    // Create the CustomFurnaceRecipe using the recipe
    CustomRecipe cr = new CustomFurnaceRecipe(plugin, name, recipe);
    
    // Register the recipe
    cr.register();
    
    // The recipe should be working, but who knows?
    return true;
  }
  
  /**
   * Keys that are not sections are skipped without any log line.
   */
  @Override
  public void run() 
  {
    // Load the crafting recipes from the Crafts section
    ConfigurationSection entries = plugin.getRecipesConfig().getConfigurationSection("Crafts");
    
    if (entries != null) 
    {
      // Go through the sections in the config
      for (String name : entries.getKeys(false)) 
      {
        // Check if the current key is a configuration section
        if (entries.isConfigurationSection(name)) 
        {
          boolean success = loadRecipe(name, entries.getConfigurationSection(name));
          if (success)
          {
            plugin.getLogger().info("Successfully added crafting recipe : " + name);
          }
          else
          {
            plugin.getLogger().warning("Error loading crafting recipe : " + name);
          }
        }
      }
    }
    
    ConfigurationSection ent = plugin.getRecipesConfig().getConfigurationSection("Smelts");
    
    if (ent != null) 
    {
      // Go through the sections in the config
      for (String name : ent.getKeys(false)) 
      {
        // Check if the current key is a configuration section
        if (ent.isConfigurationSection(name)) 
        {
          boolean success = loadFurnaceRecipe(name, ent.getConfigurationSection(name));
          if (success)
          {
            plugin.getLogger().info("Successfully added furnace recipe : " + name);
          }
          else
          {
            plugin.getLogger().warning("Error loading furnace recipe : " + name);
          }
        }
      }
    }
  }
}
