// Stand-in for the Bukkit API: a configuration kept as a block-style YAML file, read and written
// through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
  /**
   * A missing file gives an empty configuration.
   */
  public static YamlConfiguration loadConfiguration(File file)
  {
    YamlConfiguration config = new YamlConfiguration();
    if (file.isFile())
    {
      try
      {
        Object data = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        if (data instanceof Map)
        {
          fill(config, (Map<?, ?>) data);
        }
      }
      catch (IOException ex)
      {
        // A read failure throws here, and a YAML syntax error escapes from load, unlike Bukkit,
        // which logs either and still returns a configuration.
        throw new UncheckedIOException(ex);
      }
    }
    return config;
  }

  private static void fill(ConfigurationSection section, Map<?, ?> data)
  {
    for (Map.Entry<?, ?> entry : data.entrySet())
    {
      // A nested map becomes a section of its own
      if (entry.getValue() instanceof Map)
      {
        fill(section.createSection(String.valueOf(entry.getKey())), (Map<?, ?>) entry.getValue());
      }
      else
      {
        section.set(String.valueOf(entry.getKey()), entry.getValue());
      }
    }
  }

  private static Map<String, Object> toMap(ConfigurationSection section)
  {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    for (String key : section.getKeys(false))
    {
      Object value = section.get(key);
      map.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
    }
    return map;
  }

  @Override
  public void save(File file) throws IOException
  {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);

    // Missing parent folders are created first
    file.getAbsoluteFile().getParentFile().mkdirs();
    Files.write(file.toPath(), new Yaml(options).dump(toMap(this)).getBytes(StandardCharsets.UTF_8));
  }
}
