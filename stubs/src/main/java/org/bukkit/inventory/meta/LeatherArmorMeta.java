// Stand-in for the Bukkit API: the meta of leather armour, which keeps its colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta
{
  public void setColor(Color color)
  {
    put("color", color);
  }
}
