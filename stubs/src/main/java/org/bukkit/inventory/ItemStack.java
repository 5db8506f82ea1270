// Stand-in for the Bukkit API: a stack of items of one material and data value, with its meta.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack
{
  private final Material type;
  private final int amount;
  private final short durability;
  private ItemMeta meta = null;

  /**
   * An id that no material has gives a null type.
   */
  public ItemStack(int type, int amount, short damage)
  {
    this(Material.getMaterial(type), amount, damage);
  }

  public ItemStack(Material type, int amount, short damage)
  {
    this.type = type;
    this.amount = amount;
    this.durability = damage;
  }

  public Material getType()
  {
    return type;
  }

  public int getAmount()
  {
    return amount;
  }

  public short getDurability()
  {
    return durability;
  }

  /**
   * Gives a copy, of the meta kind that the material takes; changes count once it is set back.
   */
  public ItemMeta getItemMeta()
  {
    if (meta != null)
    {
      return meta.clone();
    }
    if (type == Material.SKULL_ITEM)
    {
      return new SkullMeta();
    }
    if (type == Material.FIREWORK)
    {
      return new FireworkMeta();
    }
    if (type == Material.POTION)
    {
      return new PotionMeta();
    }
    // Every leather armour piece can be dyed
    if (type != null && type.name().startsWith("LEATHER_"))
    {
      return new LeatherArmorMeta();
    }
    return new ItemMeta();
  }

  public boolean setItemMeta(ItemMeta itemMeta)
  {
    meta = itemMeta.clone();
    return true;
  }

  private Map<String, Object> metaValues()
  {
    return meta == null ? Collections.<String, Object>emptyMap() : meta.values();
  }

  /**
   * Compares all but the amount.
   */
  public boolean isSimilar(ItemStack stack)
  {
    return stack != null && type == stack.type && durability == stack.durability && metaValues().equals(stack.metaValues());
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(type, amount, durability, metaValues());
  }

  @Override
  public String toString()
  {
    return amount + " x " + type + (durability != 0 ? ":" + durability : "") + (metaValues().isEmpty() ? "" : " " + metaValues());
  }
}
