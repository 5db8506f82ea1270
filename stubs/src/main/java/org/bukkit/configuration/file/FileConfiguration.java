// Stand-in for the Bukkit API: a configuration that is read from and saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection
{
  private final FileConfigurationOptions options = new FileConfigurationOptions();

  public FileConfigurationOptions options()
  {
    return options;
  }

  public abstract void save(File file) throws IOException;
}
