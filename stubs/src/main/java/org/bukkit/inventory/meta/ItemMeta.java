// Stand-in for the Bukkit API: what is set on an item beyond its material, value by value.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable
{
  /**
   * A setter puts a new value in place and never changes one, so that a copy may share them.
   */
  private Map<String, Object> values = new LinkedHashMap<String, Object>();

  public Map<String, Object> values()
  {
    return Collections.unmodifiableMap(values);
  }

  protected void put(String key, Object value)
  {
    values.put(key, value);
  }

  /**
   * Puts a new map under key: the one that was there, with name set to value.
   */
  @SuppressWarnings("unchecked")
  protected void put(String key, Object name, Object value)
  {
    Map<Object, Object> map = new LinkedHashMap<Object, Object>((Map<Object, Object>) values.getOrDefault(key, Collections.emptyMap()));
    map.put(name, value);
    values.put(key, map);
  }

  /**
   * Puts a new list under key: the one that was there, with value added.
   */
  @SuppressWarnings("unchecked")
  protected void add(String key, Object value)
  {
    List<Object> list = new ArrayList<Object>((List<Object>) values.getOrDefault(key, Collections.emptyList()));
    list.add(value);
    values.put(key, list);
  }

  public void setDisplayName(String name)
  {
    put("name", name);
  }

  public void setLore(List<String> lore)
  {
    put("lore", new ArrayList<String>(lore));
  }

  /**
   * Any level is taken, as if the level restriction were always ignored.
   */
  public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction)
  {
    put("enchants", ench, level);
    return true;
  }

  @Override
  public ItemMeta clone()
  {
    try
    {
      ItemMeta meta = (ItemMeta) super.clone();
      meta.values = new LinkedHashMap<String, Object>(values);
      return meta;
    }
    catch (CloneNotSupportedException ex)
    {
      throw new AssertionError(ex);
    }
  }
}
