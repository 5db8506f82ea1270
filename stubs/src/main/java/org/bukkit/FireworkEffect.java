// Stand-in for the Bukkit API: a firework effect and its builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect
{
  public enum Type
  {
    BALL, BALL_LARGE, STAR, BURST, CREEPER
  }

  private final boolean flicker;
  private final boolean trail;
  private final List<Color> colors;
  private final List<Color> fadeColors;
  private final Type type;

  private FireworkEffect(Builder builder)
  {
    flicker = builder.flicker;
    trail = builder.trail;
    colors = new ArrayList<Color>(builder.colors);
    fadeColors = new ArrayList<Color>(builder.fadeColors);
    type = builder.type;
  }

  public static Builder builder()
  {
    return new Builder();
  }

  public static final class Builder
  {
    private boolean flicker = false;
    private boolean trail = false;
    private final List<Color> colors = new ArrayList<Color>();
    private final List<Color> fadeColors = new ArrayList<Color>();
    private Type type = Type.BALL;

    public Builder with(Type type)
    {
      this.type = type;
      return this;
    }

    public Builder flicker(boolean flicker)
    {
      this.flicker = flicker;
      return this;
    }

    public Builder trail(boolean trail)
    {
      this.trail = trail;
      return this;
    }

    public Builder withColor(Iterable<?> colors)
    {
      for (Object color : colors)
      {
        // A non-Color element throws ClassCastException and a null is added, unlike Bukkit, which
        // throws IllegalArgumentException for either.
        this.colors.add((Color) color);
      }
      return this;
    }

    public Builder withFade(Iterable<?> colors)
    {
      for (Object color : colors)
      {
        fadeColors.add((Color) color);
      }
      return this;
    }

    public FireworkEffect build()
    {
      // An effect needs at least one colour
      if (colors.isEmpty())
      {
        throw new IllegalStateException("Firework effect must have at least one color");
      }
      return new FireworkEffect(this);
    }
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof FireworkEffect && toString().equals(o.toString());
  }

  @Override
  public int hashCode()
  {
    return toString().hashCode();
  }

  @Override
  public String toString()
  {
    return type + " colors=" + colors + " fade=" + fadeColors + " flicker=" + flicker + " trail=" + trail;
  }
}
