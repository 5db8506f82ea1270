/*
 * Each test starts the plug-in the way the stub Server loads it, in a fresh temporary folder, with
 * recipes.yml written beforehand or left for the plug-in to create. Recipes reach the server only
 * on a later tick, so every test calls server.tick() before it looks at them. The tests then check
 * results through the server's recipe list, its log lines, the players' received messages and the
 * plug-in's own recipes field. Each start() replaces root, server and plugin, so a second start
 * inside one test discards the first server completely.
 */
package fr.selvilio.morecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in as the stand-in server loads it, with recipes.yml in a temporary folder.
 */
public class MoreCraftTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  /**
   * Set again by each start(), so each holds the latest server's state.
   */
  private File root;
  private Server server;
  private MoreCraft plugin;

  private File recipesFile()
  {
    // Must match the data folder that Server.loadPlugin builds, plugins/ plus the name in
    // plugin.yml.
    return new File(root, "plugins/MoreCraft/recipes.yml");
  }

  /**
   * Starts a server in a new folder, with recipes.yml written first unless yml is null.
   */
  private void start(String yml) throws Exception
  {
    root = folder.newFolder();
    if (yml != null)
    {
      // Files.write creates no folders, so the plug-in's data folder is made first.
      recipesFile().getParentFile().mkdirs();
      Files.write(recipesFile().toPath(), yml.getBytes(StandardCharsets.UTF_8));
    }
    server = new Server(root);
    // loadPlugin also enables the plug-in, so the file is read or written here, before any tick.
    plugin = (MoreCraft) server.loadPlugin();
  }

  private Recipe recipe(Material result)
  {
    for (Recipe recipe : server.getRecipes())
    {
      // The first recipe with that result wins, and null means none; the tests rely on each result
      // material being used once.
      if (recipe.getResult().getType() == result) return recipe;
    }
    return null;
  }

  @Test
  public void enableWritesTheExamplesAndRegistersThemOnTheNextTick() throws Exception
  {
    start(null);
    FileConfiguration written = YamlConfiguration.loadConfiguration(recipesFile());
    // The keys stay in the file's order because both SnakeYAML and ConfigurationSection keep
    // insertion order.
    assertEquals("[ice, grass, examplecrafter]", written.getConfigurationSection("Crafts").getKeys(false).toString());
    assertEquals("334", written.getString("Smelts.leather.ingredient"));
    assertTrue(server.log.contains("[INFO] [MoreCraft] MoreCraft by examplecrafter is now enabled."));
    // Nothing is registered at enable time, only on the tick that follows.
    assertEquals(0, server.getRecipes().size());

    server.tick();
    // Three crafts plus one smelt; the furnace recipe comes last, so smelts are added after
    // crafts.
    assertEquals(4, server.getRecipes().size());
    assertTrue(server.getRecipes().get(3) instanceof FurnaceRecipe);
    assertEquals(4, plugin.recipes.size());

    // An existing section is kept even when empty
    start("Crafts: {}\n");
    server.tick();
    assertTrue(YamlConfiguration.loadConfiguration(recipesFile()).getConfigurationSection("Crafts").getKeys(false).isEmpty());
    assertEquals(1, server.getRecipes().size());
  }

  @Test
  public void registrationLogsAndSkipsBrokenEntries() throws Exception
  {
    // The first four crafts each lack a required key, have a string where a boolean belongs, or
    // are shaped without a recipe shape; dirt gives 2 dirt from ingredient '2 3', and emptyName
    // has an empty name: value yet still loads.
    start("Crafts:\n"
        + "  noOutput: {shapelessRecipe: true, ingredients: ['3']}\n"
        + "  notBoolean: {output: '2', shapelessRecipe: 'yes', ingredients: ['3']}\n"
        + "  noIngredients: {output: '2', shapelessRecipe: true}\n"
        + "  noShape: {output: '79', shapelessRecipe: false, ingredients: {a: '332'}}\n"
        + "  dirt: {output: '3 2', shapelessRecipe: true, ingredients: ['2 3']}\n"
        + "  emptyName: {output: '35', shapelessRecipe: false, recipe: [a], ingredients: {a: '332 1 name:'}}\n"
        + "Smelts:\n"
        + "  noIngredient: {output: '367'}\n"
        + "  leather: {output: '367', ingredient: '334'}\n");
    server.tick();
    for (String name : Arrays.asList("noOutput", "notBoolean", "noIngredients", "noShape"))
    {
      // The entry name is the assertion message, so a failure shows which entry was not logged.
      assertTrue(name, server.log.contains("[WARNING] [MoreCraft] Error loading crafting recipe : " + name));
    }
    assertTrue(server.log.contains("[WARNING] [MoreCraft] Error loading furnace recipe : noIngredient"));
    assertTrue(server.log.contains("[INFO] [MoreCraft] Successfully added crafting recipe : dirt"));
    assertTrue(server.log.contains("[INFO] [MoreCraft] Successfully added crafting recipe : emptyName"));
    assertTrue(server.log.contains("[INFO] [MoreCraft] Successfully added furnace recipe : leather"));
    // dirt, emptyName and leather.
    assertEquals(3, server.getRecipes().size());

    // The amount of a shapeless ingredient is the number of copies
    assertEquals(3, ((ShapelessRecipe) recipe(Material.DIRT)).getIngredientList().size());
    assertEquals(2, recipe(Material.DIRT).getResult().getAmount());
  }

  @Test
  public void commandShowsHelpRefusesAndReloads() throws Exception
  {
    start(null);
    server.tick();
    Player stranger = new Player("stranger");
    Player admin = new Player("admin");
    admin.addPermission("morecraft.reload");

    server.dispatchCommand(stranger, "morecraft");
    server.dispatchCommand(admin, "morecraft");
    server.dispatchCommand(admin, "morecraft help");
    // The stranger lacks morecraft.reload and gets only the refusal; RED renders as the section
    // sign followed by c.
    assertEquals(Arrays.asList("\u00A7cYou dont have permission to use this command."), stranger.messages);
    // Between them, the admin's two commands send three lines; they are checked by position, so
    // any change in their count or order moves these indices.
    assertTrue(admin.messages.get(0).contains("version: 1.0"));
    assertEquals("\u00A7a/morecraft reload\u00A7b- Reload all crafts.", admin.messages.get(1));
    assertTrue(admin.messages.get(2).startsWith("\u00A7cInvalid argument"));

    // Reload reads the file again, and registers on the next tick
    FileConfiguration config = YamlConfiguration.loadConfiguration(recipesFile());
    config.set("Crafts.ice.output", "3");
    config.save(recipesFile());
    // Mixed-case label: Server lowercases the name before looking up the command.
    server.dispatchCommand(admin, "MoreCraft reload");
    assertEquals("\u00A7aYou have reloaded all custom craft.", admin.messages.get(3));
    // The reload drops every recipe at once and adds them back only on the next tick.
    assertEquals(0, server.getRecipes().size());
    server.tick();
    assertEquals(4, server.getRecipes().size());
    // ice now gives dirt (id 3), so no recipe has an ice result, and the total stays at four.
    assertNull(recipe(Material.ICE));
    assertEquals(4, plugin.recipes.size());
  }

  @Test
  public void craftingNeedsThePermissionOfAnEntryThatUsesOne() throws Exception
  {
    start(null);
    server.tick();
    Player alice = new Player("alice");
    // The example grass entry needs morecraft.craft.grass; its own noPermission text has & codes,
    // which are translated to section signs.
    assertFalse(server.craft(alice, recipe(Material.GRASS)));
    assertEquals(Arrays.asList("\u00A7cYou cant craft a grass block."), alice.messages);
    assertTrue(server.craft(alice, recipe(Material.ICE)));
    alice.addPermission("morecraft.craft.grass");
    assertTrue(server.craft(alice, recipe(Material.GRASS)));

    // Without noPermission the default text is sent; after a reload the new rule applies
    FileConfiguration config = YamlConfiguration.loadConfiguration(recipesFile());
    config.set("Crafts.grass.usePermission", false);
    config.set("Crafts.ice.usePermission", true);
    config.save(recipesFile());
    // reload() is called directly, without the command, and still needs a tick before the recipes
    // come back.
    plugin.reload();
    server.tick();
    Player bob = new Player("bob");
    assertTrue(server.craft(bob, recipe(Material.GRASS)));
    assertFalse(server.craft(bob, recipe(Material.ICE)));
    // ice sets no noPermission, so the listener's default red text is sent.
    assertEquals(Arrays.asList("\u00A7cYou dont have permission to craft this."), bob.messages);
  }

  @Test
  public void getRecipeMatchesOnlyTheSameKindAndIngredients() throws Exception
  {
    start(null);
    server.tick();
    assertEquals("grass", plugin.getRecipe(recipe(Material.GRASS)).getName());
    ItemStack grass = recipe(Material.GRASS).getResult();
    // This has the grass entry's result but is a shapeless recipe of two dirt, so no entry matches
    // it.
    assertNull(plugin.getRecipe(new ShapelessRecipe(grass).addIngredient(2, Material.DIRT, 0)));
    ItemStack flesh = recipe(Material.ROTTEN_FLESH).getResult();
    // The leather smelt takes 334, which is LEATHER, so a furnace recipe with LEATHER as input
    // matches and one with DIRT does not.
    assertEquals("leather", plugin.getRecipe(new FurnaceRecipe(flesh, Material.LEATHER, 0)).getName());
    assertNull(plugin.getRecipe(new FurnaceRecipe(flesh, Material.DIRT, 0)));
    // A Recipe that is neither shaped, shapeless nor furnace gives null.
    assertNull(plugin.getRecipe(() -> grass));
  }

  @Test
  public void disableResetsTheRecipes() throws Exception
  {
    start(null);
    server.tick();
    server.disablePlugin();
    // The stub has no recipes of its own, so resetting leaves the list empty.
    assertEquals(0, server.getRecipes().size());
    assertTrue(server.log.contains("[INFO] [MoreCraft] MoreCraft by examplecrafter is now disabled."));
  }
}
