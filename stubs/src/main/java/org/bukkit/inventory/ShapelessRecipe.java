// Stand-in for the Bukkit API: a crafting recipe of ingredients in any place.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe
{
  private final ItemStack output;
  private final List<ItemStack> ingredients = new ArrayList<ItemStack>();

  public ShapelessRecipe(ItemStack result)
  {
    output = result;
  }

  /**
   * Adds count copies of the ingredient.
   */
  public ShapelessRecipe addIngredient(int count, Material ingredient, int rawdata)
  {
    for (int i = 0; i < count; i++)
    {
      ingredients.add(new ItemStack(ingredient, 1, (short) rawdata));
    }
    return this;
  }

  public List<ItemStack> getIngredientList()
  {
    return new ArrayList<ItemStack>(ingredients);
  }

  @Override
  public ItemStack getResult()
  {
    return output;
  }

  @Override
  public String toString()
  {
    return "shapeless " + output + " <- " + ingredients;
  }
}
