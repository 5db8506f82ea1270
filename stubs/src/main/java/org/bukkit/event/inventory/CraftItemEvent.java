// Stand-in for the Bukkit API: a human takes the result of a recipe from a crafting grid; a
// cancelled craft does not happen.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event
{
  private final Recipe recipe;
  private final HumanEntity who;
  private boolean cancelled = false;

  public CraftItemEvent(Recipe recipe, HumanEntity who)
  {
    this.recipe = recipe;
    this.who = who;
  }

  public Recipe getRecipe()
  {
    return recipe;
  }

  public HumanEntity getWhoClicked()
  {
    return who;
  }

  public boolean isCancelled()
  {
    return cancelled;
  }

  public void setCancelled(boolean cancel)
  {
    cancelled = cancel;
  }
}
