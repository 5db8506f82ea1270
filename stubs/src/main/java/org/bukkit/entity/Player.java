// Stand-in for the Bukkit API: a player with the permissions granted to it, who prints and keeps
// each message sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Player implements HumanEntity
{
  private final String name;
  private final Set<String> permissions = new HashSet<String>();
  public final List<String> messages = new ArrayList<String>();

  public Player(String name)
  {
    this.name = name;
  }

  public void addPermission(String name)
  {
    permissions.add(name);
  }

  @Override
  public boolean hasPermission(String name)
  {
    return permissions.contains(name);
  }

  @Override
  public void sendMessage(String message)
  {
    messages.add(message);
    System.out.println("[" + name + "] " + message);
  }
}
