/*
 * Pairs a named Bukkit recipe with an optional permission gate and a no-permission message. When
 * the gate is on, checks ask the player or sender for a node derived from the name. Registering
 * adds the recipe to the server and records this wrapper in the plugin's recipe list.
 */
package fr.selvilio.morecraft.crafting;

import fr.selvilio.morecraft.MoreCraft;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;

public class CustomRecipe
{
    protected MoreCraft plugin;
    protected String name;
    protected Recipe recipe;
    protected boolean usePermission;
    protected String permission;
    protected String noPermMsg;

    public CustomRecipe(MoreCraft plugin, String name, Recipe recipe, boolean usePermission)
    {
        this.plugin = plugin;
        this.name = name;
        this.recipe = recipe;
        this.usePermission = usePermission;

        // Built once from the name, so the name "sword" gives morecraft.craft.sword; the node
        // stays null when the gate is off.
        permission = (usePermission ? "morecraft.craft." + this.name : null);
        noPermMsg = null;
    }

    public String getName()
    {
        return name;
    }

    public boolean hasPermission(Player player)
    {
        // Returning early here means the null node is never passed to the player when the gate is
        // off.
        if(!usePermission)
        {
            return true;
        }

        return player.hasPermission(permission);
    }

    public boolean hasPermission(CommandSender sender)
    {
        if(!usePermission)
        {
            return true;
        }

        return sender.hasPermission(permission);
    }

    public String getNoPermissionMessage()
    {
        return noPermMsg;
    }

    public void setNoPermissionMessage(String msg)
    {
        noPermMsg = msg;
    }

    public Recipe getRecipe()
    {
        return recipe;
    }

    public void register()
    {
        plugin.getServer().addRecipe(recipe);
        plugin.recipes.add(this);
    }
}
