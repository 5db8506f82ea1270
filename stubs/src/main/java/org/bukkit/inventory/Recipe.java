// Stand-in for the Bukkit API: a recipe that the server knows.
package org.bukkit.inventory;

public interface Recipe
{
  ItemStack getResult();
}
