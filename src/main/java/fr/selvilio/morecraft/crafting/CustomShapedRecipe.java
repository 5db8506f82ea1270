/*
 * Wraps a Bukkit shaped recipe as a custom recipe whose permission gate is chosen by the caller.
 */
package fr.selvilio.morecraft.crafting;

import fr.selvilio.morecraft.MoreCraft;

import org.bukkit.inventory.ShapedRecipe;

public class CustomShapedRecipe extends CustomRecipe
{
    public CustomShapedRecipe(MoreCraft plugin, String name, ShapedRecipe recipe, boolean usePermission)
    {
        super(plugin, name, recipe, usePermission);
    }
}
