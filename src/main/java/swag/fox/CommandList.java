package swag.fox;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The CommandList class holds every command word the game knows, how many arguments each one takes, the variations a
 * player may type instead of a command word, and the direction shortcuts.
 * 
 * The Parser asks it whether a word is a command, and the CommandProcessor asks it for the list printed by "help".
 * 
 * @see Parser, CommandProcessor
 */
public class CommandList
{
    // The eight compass directions, and at the same index the shortcut for each.
    private static final String[] directions = {"north", "south", "east", "west",
                                                "northeast", "northwest", "southeast", "southwest"};
    /**
     * Must stay the same length and order as directions. directionShortcut pairs the two arrays by
     * index, so "ne" gives "go northeast".
     */
    private static final String[] shortcuts = {"n", "s", "e", "w", "ne", "nw", "se", "sw"};

    /**
     * A LinkedHashMap, so keySet, and with it the help text, keeps the order the words are put in
     * below.
     */
    private LinkedHashMap<String, Integer> commandRequirements = new LinkedHashMap<>();
    private HashMap<String, String> variations = new HashMap<>();

    /**
     * A constructor for the CommandList class.
     * 
     * Fills in the command words with the number of arguments they take, and the variations of them.
     */
    public CommandList()
    {
        // The order here is the order "help" lists the words in.
        commandRequirements.put("go", 1);
        commandRequirements.put("back", 0);
        commandRequirements.put("look", 0);
        commandRequirements.put("take", 1);
        commandRequirements.put("drop", 1);
        commandRequirements.put("inventory", 0);
        commandRequirements.put("inspect", 1);
        commandRequirements.put("talk", 1);
        commandRequirements.put("give", 2);
        commandRequirements.put("use", 2);
        commandRequirements.put("objective", 0);
        commandRequirements.put("help", 0);
        commandRequirements.put("scrollspeed", 1);
        commandRequirements.put("quit", 0);

        // Each variation maps straight to a command word, never to another variation, because
        // replaceVariation looks up only once.
        variations.put("walk", "go");
        variations.put("move", "go");
        variations.put("head", "go");
        variations.put("return", "back");
        variations.put("grab", "take");
        variations.put("get", "take");
        variations.put("pick", "take");
        variations.put("inv", "inventory");
        variations.put("examine", "inspect");
        variations.put("speak", "talk");
        variations.put("chat", "talk");
        variations.put("hand", "give");
        variations.put("goal", "objective");
        variations.put("speed", "scrollspeed");
    }

    /**
     * Checks if the word is a command word or a variation of one.
     * 
     * @param word The word to check.
     * 
     * @return If the word is a command.
     */
    public boolean isValidCommand(String word)
    {
        // Also accepts variations, so replaceVariation must run before getCommandRequirement,
        // which knows only command words.
        return commandRequirements.containsKey(word) || variations.containsKey(word);
    }

    /**
     * Replaces a variation with the command word it stands for.
     * 
     * @param word The word to replace.
     * 
     * @return The command word, or the word itself if it is not a variation.
     */
    public String replaceVariation(String word)
    {
        return variations.getOrDefault(word, word);
    }

    /**
     * Returns how many arguments a command word takes.
     * 
     * @param commandWord The command word, not a variation.
     * 
     * @return 0, 1 or 2, or -1 if the word is not a command word.
     */
    public int getCommandRequirement(String commandWord)
    {
        // Gives -1 for an unknown word, and also for a variation that hasn't been replaced yet.
        return commandRequirements.getOrDefault(commandWord, -1);
    }

    /**
     * Returns the full command that a direction or its shortcut stands for, such as "go north" for "n" or "north".
     * 
     * @param word The word to check.
     * 
     * @return The full command, or null if the word is not a direction.
     */
    public String directionShortcut(String word)
    {
        for (int i = 0; i < directions.length; i++)
        {
            // word must not be null, since equals is called on it. A full direction and its
            // shortcut give the same command.
            if (word.equals(directions[i]) || word.equals(shortcuts[i]))
                return "go " + directions[i];
        }
        return null;
    }

    /**
     * Returns the command words, with the arguments each one takes, for the "help" command.
     * 
     * @return The list of command words, one per line.
     */
    public String getCommandWords()
    {
        // Each word goes on a new line followed by its argument hint. For example "give" adds
        // "\ngive <item> <person>", and a word taking no arguments adds nothing after it.
        String output = "The commands you can use are:";
        for (String commandWord : commandRequirements.keySet())
        {
            output += "\n" + commandWord;
            switch (commandWord)
            {
                case "go":
                    output += " <direction> (or just the direction, such as 'north' or 'n')";
                    break;
                case "give":
                    output += " <item> <person>";
                    break;
                case "use":
                    output += " <item> <item>";
                    break;
                case "scrollspeed":
                    output += " <slow, medium, fast or off>";
                    break;
                default:
                    // The other words that take an argument take the name of something.
                    if (commandRequirements.get(commandWord) == 1)
                        output += " <name>";
            }
        }
        return output;
    }
}
