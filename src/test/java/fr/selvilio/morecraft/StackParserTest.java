/*
 * Checks StackParser.fromString, which reads an id with optional data, an amount and key:value
 * words, and compares its result with ItemStacks built by hand. The helper item() builds a single
 * item and applies meta edits, so each expected value shows exactly which meta the parser should
 * have set. Cases cover fallbacks for bad numbers, ignored or unknown words, and the meta kinds
 * for names, enchantments, skulls, leather, fireworks and potions.
 */
package fr.selvilio.morecraft;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.function.Consumer;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class StackParserTest
{
  /**
   * One item of id and data, with its meta edited as the parser should have.
   */
  @SuppressWarnings("unchecked")
  private static <M extends ItemMeta> ItemStack item(int id, int data, Consumer<M> edit)
  {
    ItemStack item = new ItemStack(id, 1, (short) data);
    // M is fixed by the lambda's parameter type; if the item's meta is of another kind, the cast
    // fails with ClassCastException when edit runs.
    M meta = (M) item.getItemMeta();
    edit.accept(meta);
    // Edits reach the item only through setItemMeta, as Bukkit's getItemMeta hands out a copy.
    item.setItemMeta(meta);
    return item;
  }

  @Test
  public void idDataAndAmount()
  {
    // Id 35, data 14, amount 5.
    assertEquals(new ItemStack(35, 5, (short) 14), StackParser.fromString("35:14 5"));
    // Non-numeric data becomes 0 and a negative amount becomes 1.
    assertEquals(new ItemStack(35, 1, (short) 0), StackParser.fromString("35:x -2"));
    // With no amount as the second word, the name: word is not applied.
    assertEquals(new ItemStack(35, 1, (short) 0), StackParser.fromString("35 name:ignored"));
  }

  @Test
  public void nameLoreAndEnchantments()
  {
    ItemStack named = item(35, 0, (ItemMeta meta) ->
    {
      meta.setDisplayName("\u00A74My Wool");
      meta.setLore(Arrays.asList("\u00A7aFirst line", "Second"));
      meta.addEnchant(Enchantment.DURABILITY, 3, true);
    });
    // Underscores become spaces, | splits lore lines, & codes are translated, and 34:3 sets
    // enchantment id 34 at level 3 with no level limit.
    assertEquals(named, StackParser.fromString("35 1 name:&4My_Wool lore:&aFirst_line|Second 34:3"));
    // The enchantment can also be named as in Bukkit; an unknown key and a word without a colon
    // are skipped.
    assertEquals(named, StackParser.fromString("35 1 name:&4My_Wool lore:&aFirst_line|Second durability:3 unknown:1 plain"));
    // Id 99 matches no enchantment, so no meta is set.
    assertEquals(new ItemStack(35, 1, (short) 0), StackParser.fromString("35 1 99:1"));
  }

  @Test
  public void headLeatherFireworkAndPotion()
  {
    assertEquals(item(397, 3, (SkullMeta meta) -> meta.setOwner("Bob")), StackParser.fromString("397:3 1 player:Bob"));
    // owner: is not a key the parser reads for a skull, and data 1 is kept.
    assertEquals(new ItemStack(397, 1, (short) 1), StackParser.fromString("397:1 1 owner:Bob"));
    // color: takes red, green and blue as comma-separated numbers.
    assertEquals(item(298, 0, (LeatherArmorMeta meta) -> meta.setColor(Color.fromRGB(255, 0, 10))), StackParser.fromString("298 1 color:255,0,10"));

    // Dye names give their firework colours, type:large gives BALL_LARGE, and twinkle and trail in
    // effect: set flicker and trail.
    FireworkEffect effect = FireworkEffect.builder().withColor(Arrays.asList(DyeColor.RED.getFireworkColor(), DyeColor.BLUE.getFireworkColor()))
        .withFade(Arrays.asList(DyeColor.WHITE.getFireworkColor())).with(FireworkEffect.Type.BALL_LARGE).flicker(true).trail(true).build();
    assertEquals(item(401, 0, (FireworkMeta meta) ->
    {
      meta.setPower(2);
      meta.addEffect(effect);
    }), StackParser.fromString("401 1 power:2 color:red,blue fade:white type:large effect:twinkle,trail"));
    // Without a colour, or with an unknown one, there is no effect
    assertEquals(item(401, 0, (FireworkMeta meta) -> meta.setPower(1)), StackParser.fromString("401 1 power:1 type:star"));
    // An unknown colour leaves no effect and, with no power given, no meta either.
    assertEquals(new ItemStack(401, 1, (short) 0), StackParser.fromString("401 1 color:mauve"));

    // Duration is in seconds, at 20 ticks each: 30 gives 600; power:2 gives amplifier 1.
    assertEquals(item(373, 0, (PotionMeta meta) -> meta.addCustomEffect(PotionEffectType.SPEED.createEffect(600, 1), true)), StackParser.fromString("373 1 effect:speed duration:30 power:2"));
    // Without duration the effect lasts 20 ticks, and power:0 gives amplifier 0, not -1.
    assertEquals(item(373, 0, (PotionMeta meta) -> meta.addCustomEffect(PotionEffectType.POISON.createEffect(20, 0), true)), StackParser.fromString("373 1 effect:19 power:0"));
    assertEquals(new ItemStack(373, 1, (short) 0), StackParser.fromString("373 1 effect:nothing"));
  }
}
