// Stand-in for the Bukkit API: a crafting recipe laid out in rows, each letter standing for an
// ingredient.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe
{
  private final ItemStack output;
  private String[] rows = new String[0];
  private final Map<Character, ItemStack> ingredients = new LinkedHashMap<Character, ItemStack>();

  public ShapedRecipe(ItemStack result)
  {
    output = result;
  }

  /**
   * Takes one to three rows of at most three characters; a new shape drops the ingredients.
   */
  public ShapedRecipe shape(String... shape)
  {
    if (shape.length < 1 || shape.length > 3)
    {
      throw new IllegalArgumentException("A shape has one to three rows, not " + shape.length);
    }
    ingredients.clear();
    for (String row : shape)
    {
      if (row.length() < 1 || row.length() > 3)
      {
        throw new IllegalArgumentException("A row has one to three characters: '" + row + "'");
      }

      // Every letter but the space waits for its ingredient
      for (char c : row.toCharArray())
      {
        if (c != ' ')
        {
          ingredients.put(c, null);
        }
      }
    }
    rows = shape.clone();
    return this;
  }

  public ShapedRecipe setIngredient(char key, Material ingredient, int raw)
  {
    if (!ingredients.containsKey(key))
    {
      throw new IllegalArgumentException("Symbol does not appear in the shape: " + key);
    }
    ingredients.put(key, new ItemStack(ingredient, 1, (short) raw));
    return this;
  }

  @Override
  public ItemStack getResult()
  {
    return output;
  }

  @Override
  public String toString()
  {
    return "shaped " + output + " <- " + Arrays.toString(rows) + " " + ingredients;
  }
}
