// Stand-in for the Bukkit API: a potion effect of one type, for a number of ticks, at an amplifier.
package org.bukkit.potion;

public class PotionEffect
{
  private final PotionEffectType type;
  private final int duration;
  private final int amplifier;

  public PotionEffect(PotionEffectType type, int duration, int amplifier)
  {
    this.type = type;
    this.duration = duration;
    this.amplifier = amplifier;
  }

  public PotionEffectType getType()
  {
    return type;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof PotionEffect && toString().equals(o.toString());
  }

  @Override
  public int hashCode()
  {
    return toString().hashCode();
  }

  @Override
  public String toString()
  {
    return type + " for " + duration + " ticks at " + amplifier;
  }
}
