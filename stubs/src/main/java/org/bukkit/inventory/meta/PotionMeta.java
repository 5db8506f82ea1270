// Stand-in for the Bukkit API: the meta of a potion, which keeps its custom effects.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionEffect;

public class PotionMeta extends ItemMeta
{
  /**
   * An effect takes the place of one of the same type, as the plug-in always asks.
   */
  public boolean addCustomEffect(PotionEffect effect, boolean overwrite)
  {
    put("effects", effect.getType(), effect);
    return true;
  }
}
