package fr.selvilio.morecraft;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Parses strings of the form "id[:data] [amount] [key:value ...]" separated by single spaces, for
 * example "397:3 1 player:Name name:&4&lA_B".
 */
public class StackParser 
{
  /**
   * A non-numeric id or data becomes 0. The amount must be a positive integer, otherwise 1 is
   * used. Arguments are read only from the third token on, so a key:value in second place is taken
   * as the amount and ignored.
   */
  public static ItemStack fromString(String str)
  {
    // First we define some constants
    int id = 0;
    int data = 0;
    int amount = 1;
    
    // Split the string into simple pieces
    String[] split = str.split(" ");
    
    // Split the first one to get the id, and data
    String[] idParts = split[0].split(":");
    id = toInt(idParts[0]);
    
    // Check and see if we have data
    if (idParts.length > 1) data = toInt(idParts[1]);
    
    // Check if we have amount set
    if (split.length > 1) { if (toInt(split[1]) > 0) amount = toInt(split[1]); }
    
    // Create the item first
    ItemStack item = new ItemStack(id, amount, (short)data);
    
    // Check if we have args
    if (split.length > 2)
    {
      // Tokens without a colon are skipped.
      for (int i = 2; i < split.length; i++)
      {
        // Check if its an argument
        if (split[i].contains(":"))
        {
          // Get the parts of the argument, with an empty value kept for "name:"
          String[] parts = split[i].split(":", -1);
          
          // A numeric key is an enchantment id and the value is its level. Passing true to
          // addEnchant allows levels above the enchantment's normal maximum.
          if (isInt(parts[0]))
          {
            // Enchantment with id applied
            ItemMeta meta = item.getItemMeta();
            Enchantment ench = Enchantment.getById(toInt(parts[0]));
            int level = toInt(parts[1]);
            
            // Add enchantment, if one has that id, and set the new item meta
            if (ench != null) meta.addEnchant(ench, level, true);
            item.setItemMeta(meta);
          }
          else if (parts[0].equalsIgnoreCase("name"))
          {
            // Set the new display name
            String displayName = ChatColor.translateAlternateColorCodes('&', parts[1].replace("_", " "));
            ItemMeta meta = item.getItemMeta();
            
            // Set the metas display name
            meta.setDisplayName(displayName);
            
            // Set the new item meta
            item.setItemMeta(meta);
          }
          else if (parts[0].equalsIgnoreCase("lore"))
          {
            // Get the item meta
            ItemMeta meta = item.getItemMeta();
            // Lore lines are separated by |, e.g. "lore:First|Second_line".
            List<String> lores = new ArrayList<String>();
            
            // Split the parts for the lores
            for (String line : parts[1].split("\\|"))
            {
              // Add the lore to the list
              lores.add(ChatColor.translateAlternateColorCodes('&', line.replace("_", " ")));
            }
            
            // Set the lores on the item meta
            meta.setLore(lores);
            
            // Set the new item meta
            item.setItemMeta(meta);
          }
          else if ((parts[0].equalsIgnoreCase("player") || parts[0].equalsIgnoreCase("owner")) && item.getType() == Material.SKULL_ITEM)
          {
            // Check that the data value is correct
            if (item.getDurability() == 3)
            {
              // Get the blind skull owner
              String owner = parts[1];
              // The owner is set only when data is 3; other skull data values ignore this
              // argument.
              SkullMeta meta = (SkullMeta) item.getItemMeta();
              
              // Set the owner of this skull
              meta.setOwner(owner);
              
              // Set the new item meta
              item.setItemMeta(meta);
            }
          }
          else if (parts[0].equalsIgnoreCase("power") && item.getType() == Material.FIREWORK)
          {
            // Parse the power
            int power = toInt(parts[1]);
            
            // Set the power
            FireworkMeta meta = (FireworkMeta) item.getItemMeta();
            meta.setPower(power);
            
            // Set the new item meta
            item.setItemMeta(meta);
          }
          else if ((parts[0].equalsIgnoreCase("color") || parts[0].equalsIgnoreCase("colour"))
              && (item.getType() == Material.LEATHER_BOOTS || item.getType() == Material.LEATHER_CHESTPLATE || item.getType() == Material.LEATHER_HELMET || item.getType() == Material.LEATHER_LEGGINGS))
          {
            // Get the color components
            String[] color = parts[1].split("(\\||,)");
            
            // Make sure that its in the right format
            if (color.length == 3)
            {
              // Parse the numbers
              int red = toInt(color[0]);
              int green = toInt(color[1]);
              int blue = toInt(color[2]);
              
              // Set the color of this
              LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
              meta.setColor(Color.fromRGB(red, green, blue));
              
              // Set the new item meta
              item.setItemMeta(meta);
            }
          }
          else
          {
            // Try get the enchantment by name
            Enchantment ench = Enchantment.getByName(parts[0].toUpperCase());
            
            // Make sure that an enchantment was parsed
            if (ench != null)
            {
              // Enchantment with name applied
              ItemMeta meta = item.getItemMeta();
              int level = toInt(parts[1]);
              
              // Add enchantment and set the new item meta
              meta.addEnchant(ench, level, true);
              item.setItemMeta(meta);
            }
          }
        }
      }
    }
    
    // See if this is a special item what needs more than the basic parse
    if (item.getType() == Material.FIREWORK)
    {
      // Check that we have enough length.. Lol
      if (split.length > 2)
      {
        // Create firework args without the amount - to be parsed
        String[] args = new String[split.length];
        
        // Slots 0 and 1 stay null, and parseFirework skips null entries. The loop above already
        // saw these tokens: "power:" is applied there, while color, fade, type and effect are
        // applied here.
        for (int i = 2; i < split.length; i++)
        {
          args[i] = split[i];
        }
        
        // Any exception, such as an unknown dye name or an effect the builder refuses, leaves the
        // firework without an effect rather than failing the parse.
        try
        {
          // Parse the firework
          FireworkEffect effect = parseFirework(args).build();
          
          // Get the firework meta
          FireworkMeta meta = (FireworkMeta) item.getItemMeta();
          
          // Add the effect
          meta.addEffect(effect);
          
          // Set the new item meta
          item.setItemMeta(meta);
        }
        catch (Exception e)
        {
          // If we catch anything, its just missing firework effect
        }
      }
    }
    else if (item.getType() == Material.POTION && split.length > 2)
    {
      // Create potion args without the amount - to be parsed
      String[] args = new String[split.length];
      
      // Same layout as for fireworks: slots 0 and 1 stay null and are skipped by parsePotion.
      for (int i = 2; i < split.length; i++)
      {
        args[i] = split[i];
      }
      
      // Any exception here leaves the potion without a custom effect.
      try
      {
        // Parse the potion
        PotionEffect effect = parsePotion(args);
        
        // Get the potion meta
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        
        // Add the effect
        meta.addCustomEffect(effect, true);
        
        // Set the new item meta
        item.setItemMeta(meta);
      }
      catch (Exception e)
      {
        // If we catch anything, its just missing potion effect
      }
    }
    
    // Return our done and parsed item
    return item;
  }
  
  /**
   * Returns 0 for null, non-numeric or out-of-range input such as "3000000000", so 0 also stands
   * for unparseable.
   */
  public static int toInt(String str)
  {
    if (isInt(str))
    {
      return Integer.parseInt(str);
    }
    
    return 0;
  }
  
  /**
   * Signs are accepted ("-5", "+5"), but surrounding spaces are not.
   */
  public static boolean isInt(String str)
  {
    try
    {  
      Integer.parseInt(str);  
    }  
    catch(NumberFormatException ex)
    {  
      return false;  
    }  
    
    return true;  
  }
  
  /**
   * Reads color:, fade:, shape:/type: and effect: tokens and ignores all others. The builder is
   * returned unbuilt for the caller to build.
   */
  private static FireworkEffect.Builder parseFirework(String[] args) 
  {
    // Create the builder which will hold the builded effect
    FireworkEffect.Builder builder = FireworkEffect.builder();
    
    // Go over every arg and parse them
    for (String str : args)
    {
      // Make sure the argument isnt null
      if (str != null)
      {
        // Split the argument
        String[] split = str.split(":");
        
        // Make sure its valid
        if (split.length >= 2)
        {
          if (split[0].equalsIgnoreCase("color") || split[0].equalsIgnoreCase("colour"))
          {
            // Some colors ftw
            List<Color> colors = new ArrayList<Color>();
            
            for (String color : split[1].split(","))
            {
              // valueOf throws for unknown names, which aborts the whole effect in the caller's
              // catch. The value is a comma-separated list, e.g. "color:red,blue".
              DyeColor col = DyeColor.valueOf(color.toUpperCase());
              
              if (col != null) colors.add(col.getFireworkColor());
            }
            
            // Add the colors
            builder.withColor(colors);
          }
          else if (split[0].equalsIgnoreCase("fade"))
          {
            // Some colors ftw
            List<Color> colors = new ArrayList<Color>();
            
            for (String color : split[1].split(","))
            {
              DyeColor col = DyeColor.valueOf(color.toUpperCase());
              
              if (col != null) colors.add(col.getFireworkColor());
            }
            
            // Add the colors
            builder.withFade(colors);
          }
          else if (split[0].equalsIgnoreCase("shape") || split[0].equalsIgnoreCase("type"))
          {
            // Make sure that we dont use the large name
            split[1] = (split[1].equalsIgnoreCase("large")) ? "BALL_LARGE" : split[1];
            
            // Get the type by splitting the sub parts of the effect
            FireworkEffect.Type effect = FireworkEffect.Type.valueOf(split[1].toUpperCase());
            
            // Set the type of this firework
            if (effect != null) builder.with(effect);
          }
          else if (split[0].equalsIgnoreCase("effect"))
          {
            // Force a firework effect
            for (String effect : split[1].split(","))
            {
              // Only twinkle and trail are recognised, e.g. "effect:twinkle,trail"; other words
              // are ignored.
              if (effect.equalsIgnoreCase("twinkle"))
              {
                builder.flicker(true);
              }
              else if (effect.equalsIgnoreCase("trail"))
              {
                builder.trail(true);
              }
            }
          }
        }
      }
    }
    
    // And finally return the incomplete effect builder
    return builder;
  }
  
  /**
   * Returns null unless an effect: token names a known type by id or by name.
   */
  private static PotionEffect parsePotion(String[] args) 
  {
    PotionEffectType effectType = null;
    // The default is 20 ticks. duration: is given in seconds and multiplied by 20, so
    // "duration:30" gives 600 ticks.
    int duration = 20;
    // The amplifier, 0 (power 1) when no power token is given. "power:2" sets amplifier 1 because
    // the value is one-based; zero or negative values are ignored.
    int power = 0;
    boolean validPotion = false;
    
    // Go over every arg and parse them
    for (String str : args)
    {
      // Make sure the argument isnt null
      if (str != null)
      {
        // Split the argument
        String[] split = str.split(":");
        
        // Make sure its valid
        if (split.length >= 2)
        {
          if (split[0].equalsIgnoreCase("effect"))
          {
            // Set the type
            if (isInt(split[1]))
            {
              // Do the parsing, what happens if its null?
              effectType = PotionEffectType.getById(toInt(split[1]));              
            }
            else
            {
              // Do the parsing, what happens if its null?
              effectType = PotionEffectType.getByName(split[1].toUpperCase());
            }
            
            // If the type became something, we are ready to create a potion
            if (effectType != null)
            {
              // Success
              validPotion = true;
            }
          }
          else if (split[0].equalsIgnoreCase("power"))
          {
            // Make sure its a number
            if (isInt(split[1]) && toInt(split[1]) > 0)
            {
              power = toInt(split[1]) - 1;
            }
          }
          else if (split[0].equalsIgnoreCase("duration"))
          {
            // Make sure its a number
            if (isInt(split[1]))
            {
              duration = toInt(split[1]) * 20;
            }
          }
        }
      }
    }
    
    // We should now probably have everything...
    if (validPotion)
    {
      // Create and return the new potion effect
      return effectType.createEffect(duration, power);
    }
    
    // We are lost lol
    return null;
  }
}
