// Stand-in for the Bukkit API: the chat colours that the plug-in names, and the translation of
// alternate colour codes.
package org.bukkit;

public enum ChatColor
{
  AQUA('b'), GOLD('6'), GREEN('a'), RED('c');

  /**
   * Every colour and format code of the chat, in either case.
   */
  private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
  private final char code;

  ChatColor(char code)
  {
    this.code = code;
  }

  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
  {
    char[] chars = textToTranslate.toCharArray();
    for (int i = 0; i < chars.length - 1; i++)
    {
      // Only the alternate character in front of a known code becomes the section sign
      if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0)
      {
        chars[i] = '\u00A7';
        chars[i + 1] = Character.toLowerCase(chars[i + 1]);
      }
    }
    return new String(chars);
  }

  @Override
  public String toString()
  {
    return "\u00A7" + code;
  }
}
