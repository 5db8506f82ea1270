/*
 * Wraps a Bukkit shapeless recipe as a custom recipe whose permission gate is chosen by the
 * caller.
 */
package fr.selvilio.morecraft.crafting;

import fr.selvilio.morecraft.MoreCraft;

import org.bukkit.inventory.ShapelessRecipe;

public class CustomShapelessRecipe extends CustomRecipe
{
    public CustomShapelessRecipe(MoreCraft plugin, String name, ShapelessRecipe recipe, boolean usePermission)
    {
        super(plugin, name, recipe, usePermission);
    }
}
