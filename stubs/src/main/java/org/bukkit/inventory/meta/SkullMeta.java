// Stand-in for the Bukkit API: the meta of a head, which keeps its owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta
{
  public boolean setOwner(String owner)
  {
    put("owner", owner);
    return true;
  }
}
