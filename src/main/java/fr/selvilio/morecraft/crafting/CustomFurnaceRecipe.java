/*
 * Wraps a Bukkit furnace recipe as a custom recipe that never requires a crafting permission.
 */
package fr.selvilio.morecraft.crafting;

import fr.selvilio.morecraft.MoreCraft;

import org.bukkit.inventory.FurnaceRecipe;

public class CustomFurnaceRecipe extends CustomRecipe
{
    public CustomFurnaceRecipe(MoreCraft plugin, String name, FurnaceRecipe recipe)
    {
        super(plugin, name, recipe, false);
    }
}
