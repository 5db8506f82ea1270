// Stand-in for the Bukkit API: the options of a configuration file.
package org.bukkit.configuration.file;

public class FileConfigurationOptions
{
  /**
   * Nothing here keeps default values apart from the set ones, so there is nothing to copy.
   */
  public FileConfigurationOptions copyDefaults(boolean value)
  {
    return this;
  }
}
