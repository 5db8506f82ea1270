// Stand-in for the Bukkit API: a furnace recipe that smelts one input into its result.
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe implements Recipe
{
  private final ItemStack output;
  private final ItemStack input;

  public FurnaceRecipe(ItemStack result, Material source, int data)
  {
    output = result;
    input = new ItemStack(source, 1, (short) data);
  }

  public ItemStack getInput()
  {
    return input;
  }

  @Override
  public ItemStack getResult()
  {
    return output;
  }

  @Override
  public String toString()
  {
    return "furnace " + output + " <- " + input;
  }
}
