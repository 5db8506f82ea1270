// Stand-in for the Bukkit API: a section of a configuration, keyed by dotted paths such as
// "ice.ingredients.a", that keeps its keys in the order they were set.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection
{
  private final Map<String, Object> values = new LinkedHashMap<String, Object>();

  public Object get(String path)
  {
    int dot = path.indexOf('.');
    if (dot < 0)
    {
      return values.get(path);
    }

    // Walk down into the section named by the first part
    ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
    return section == null ? null : section.get(path.substring(dot + 1));
  }

  public void set(String path, Object value)
  {
    int dot = path.indexOf('.');
    if (dot < 0)
    {
      values.put(path, value);
      return;
    }

    // Sections on the way that are not there yet are created
    ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
    if (section == null)
    {
      section = createSection(path.substring(0, dot));
    }
    section.set(path.substring(dot + 1), value);
  }

  public ConfigurationSection createSection(String path)
  {
    ConfigurationSection section = new ConfigurationSection();
    set(path, section);
    return section;
  }

  /**
   * Gives the keys of this section alone, in the order they were set; deep is not read.
   */
  public Set<String> getKeys(boolean deep)
  {
    return new LinkedHashSet<String>(values.keySet());
  }

  public boolean isSet(String path)
  {
    return get(path) != null;
  }

  public boolean isBoolean(String path)
  {
    return get(path) instanceof Boolean;
  }

  public boolean isString(String path)
  {
    return get(path) instanceof String;
  }

  public boolean isList(String path)
  {
    return get(path) instanceof List;
  }

  public boolean isConfigurationSection(String path)
  {
    return get(path) instanceof ConfigurationSection;
  }

  public boolean getBoolean(String path)
  {
    return isBoolean(path) && (Boolean) get(path);
  }

  /**
   * Gives the text of any value, so a number reads as its digits.
   */
  public String getString(String path)
  {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public List<String> getStringList(String path)
  {
    List<String> list = new ArrayList<String>();
    if (isList(path))
    {
      for (Object value : (List<?>) get(path))
      {
        list.add(String.valueOf(value));
      }
    }
    return list;
  }

  public ConfigurationSection getConfigurationSection(String path)
  {
    return isConfigurationSection(path) ? (ConfigurationSection) get(path) : null;
  }
}
