// Stand-in for the Bukkit API: the meta of a firework, which keeps its effects and power.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta
{
  public void addEffect(FireworkEffect effect)
  {
    add("effects", effect);
  }

  public void setPower(int power)
  {
    put("power", power);
  }
}
