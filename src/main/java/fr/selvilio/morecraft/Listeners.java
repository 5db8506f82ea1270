package fr.selvilio.morecraft;

import fr.selvilio.morecraft.crafting.CustomRecipe;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

/**
 * Refuses the craft of a custom recipe to a player who lacks its permission, and tells the player
 * the entry's noPermission text.
 */
public class Listeners implements Listener
{
  private MoreCraft plugin;
  
  public Listeners(MoreCraft plugin)
  {
    this.plugin = plugin;
  }
  
  @EventHandler
  public void onCraftItem(CraftItemEvent event)
  {
    // Find the custom recipe behind the crafted one
    CustomRecipe cr = plugin.getRecipe(event.getRecipe());
    if (cr == null || !(event.getWhoClicked() instanceof Player)) return;
    
    // Check the permission of the crafting player
    Player player = (Player) event.getWhoClicked();
    if (!cr.hasPermission(player))
    {
      // Refuse the craft
      event.setCancelled(true);
      
      // Tell the player why, with the entry's own text where it sets one
      String msg = cr.getNoPermissionMessage();
      player.sendMessage(msg != null ? ChatColor.translateAlternateColorCodes('&', msg) : ChatColor.RED + "You dont have permission to craft this.");
    }
  }
}
