// Stand-in for a Bukkit server's console: it runs the plug-in and reads commands from standard
// input, one line at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;

public class Console
{
  private static final String HELP = "Type: <command> [args] | as <player> <command> [args] | perm <player> <node> | recipes | craft <player> <n> | stop";

  public static void main(String[] args) throws Exception
  {
    Server server = new Server(new File("."));
    Map<String, Player> players = new HashMap<String, Player>();

    // The console has every permission
    CommandSender console = new CommandSender()
    {
      @Override
      public boolean hasPermission(String name)
      {
        return true;
      }

      @Override
      public void sendMessage(String message)
      {
        System.out.println("[console] " + message);
      }
    };

    // Enable the plug-in, then tick once after that and after each line
    server.loadPlugin();
    server.tick();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
    for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
    {
      String[] words = line.trim().split(" +", 3);
      List<Recipe> recipes = server.getRecipes();
      if (words[0].equals("as") && words.length == 3)
      {
        if (!server.dispatchCommand(players.computeIfAbsent(words[1], Player::new), words[2]))
        {
          System.out.println(HELP);
        }
      }
      else if (words[0].equals("perm") && words.length == 3)
      {
        players.computeIfAbsent(words[1], Player::new).addPermission(words[2]);
      }
      else if (words[0].equals("recipes"))
      {
        for (int i = 0; i < recipes.size(); i++)
        {
          System.out.println((i + 1) + ". " + recipes.get(i));
        }
      }
      else if (words[0].equals("craft") && words.length == 3 && words[2].matches("[1-9]\\d{0,8}") && Integer.parseInt(words[2]) <= recipes.size())
      {
        // The recipe is taken by its number in the list that recipes prints
        Recipe recipe = recipes.get(Integer.parseInt(words[2]) - 1);
        boolean done = server.craft(players.computeIfAbsent(words[1], Player::new), recipe);
        System.out.println(words[1] + "'s craft of " + recipe.getResult() + (done ? " went ahead" : " was cancelled"));
      }
      else if (!server.dispatchCommand(console, line))
      {
        System.out.println(HELP);
      }
      server.tick();
    }
    server.disablePlugin();
  }
}
