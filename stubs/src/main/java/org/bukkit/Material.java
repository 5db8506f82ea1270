// Stand-in for the Bukkit API: the materials that the plug-in and its example recipes name, with
// their numeric ids.
package org.bukkit;

public enum Material
{
  AIR(0), GRASS(2), DIRT(3), WOOL(35), ICE(79), NETHERRACK(87), STAINED_CLAY(159), SEEDS(295),
  LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
  WATER_BUCKET(326), SNOW_BALL(332), LEATHER(334), ROTTEN_FLESH(367), POTION(373),
  SKULL_ITEM(397), FIREWORK(401);

  private final int id;

  Material(int id)
  {
    this.id = id;
  }

  /**
   * Returns null for an id that no material has.
   */
  public static Material getMaterial(int id)
  {
    for (Material material : values())
    {
      if (material.id == id)
      {
        return material;
      }
    }
    return null;
  }
}
