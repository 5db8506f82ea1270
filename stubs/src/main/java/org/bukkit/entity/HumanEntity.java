// Stand-in for the Bukkit API: a human in the world, such as a player at a crafting table.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface HumanEntity extends CommandSender
{
}
