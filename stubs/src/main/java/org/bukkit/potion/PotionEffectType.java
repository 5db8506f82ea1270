// Stand-in for the Bukkit API: the potion effect types of the 1.8 game, by id and by Bukkit name.
package org.bukkit.potion;

public enum PotionEffectType
{
  SPEED(1), SLOW(2), FAST_DIGGING(3), SLOW_DIGGING(4), INCREASE_DAMAGE(5), HEAL(6), HARM(7),
  JUMP(8), CONFUSION(9), REGENERATION(10), DAMAGE_RESISTANCE(11), FIRE_RESISTANCE(12),
  WATER_BREATHING(13), INVISIBILITY(14), BLINDNESS(15), NIGHT_VISION(16), HUNGER(17),
  WEAKNESS(18), POISON(19), WITHER(20), HEALTH_BOOST(21), ABSORPTION(22), SATURATION(23);

  private final int id;

  PotionEffectType(int id)
  {
    this.id = id;
  }

  /**
   * Returns null for an unknown id.
   */
  public static PotionEffectType getById(int id)
  {
    for (PotionEffectType type : values())
    {
      if (type.id == id)
      {
        return type;
      }
    }
    return null;
  }

  /**
   * Returns null for an unknown name.
   */
  public static PotionEffectType getByName(String name)
  {
    for (PotionEffectType type : values())
    {
      if (type.name().equals(name))
      {
        return type;
      }
    }
    return null;
  }

  public PotionEffect createEffect(int duration, int amplifier)
  {
    return new PotionEffect(this, duration, amplifier);
  }
}
