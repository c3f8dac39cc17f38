package swag.fox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tests of the Parser's rules with the game's CommandList: shortcuts, variations, joined names, filler words, and lines
 * that are refused and asked again.
 */
public class ParserTest
{
    /**
     * Kept so tearDown can put the console back after each capture.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private DataManager data;

    /**
     * Sets up a new world, with the output captured.
     */
    @BeforeEach
    public void setUp()
    {
        NeatPrint.setScrollSpeed("off");
        // Autoflush makes printed text reach the buffer before it is read.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        data = new DataManager();
    }

    /**
     * Puts the output back.
     */
    @AfterEach
    public void tearDown()
    {
        System.setOut(console);
    }

    /**
     * Types the lines at the prompt and returns the first command the Parser accepts.
     */
    private String parse(String... lines)
    {
        // Each string answers one prompt; the trailing newline ends the last line too.
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8)));
        Command command = new Parser(data, new CommandList()).getCommand();
        String words = command.getCommandWord();
        if (command.getFirstArgument() != null)
            words += " " + command.getFirstArgument();
        if (command.getSecondArgument() != null)
            words += " " + command.getSecondArgument();
        return words;
    }

    /**
     * A shortcut, a direction alone, "go" and its variations all give the same move.
     */
    @Test
    public void shortcutsDirectionsAndVariationsAllMoveTheSameWay()
    {
        data.setCurrentRoom(data.getRoom("gl"));
        for (String line : new String[] {"n", "north", "go north", "walk north", "head to the north"})
            assertEquals("go north", parse(line), line);
        assertEquals("go northwest", parse("north west"));
        assertEquals("go southwest", parse("sw"));
    }

    /**
     * Names typed with spaces are joined, and words that are not commands or arguments are dropped.
     */
    @Test
    public void namesWithSpacesAreJoinedAndFillerWordsDropped()
    {
        data.setCurrentRoom(data.getRoom("ck"));
        // Give is only accepted for an item in the inventory, so the moneybag is added first.
        data.invAddItem("moneybag");
        assertEquals("talk bananaguards", parse("please talk to the banana guards"));
        assertEquals("give moneybag bananaguards", parse("hand the moneybag over to the banana guards"));
        assertEquals("inventory", parse("check my inv"));
    }

    /**
     * A line with no command, or with no valid argument for it, says why and asks again.
     */
    @Test
    public void linesWithoutACommandOrAValidArgumentAreAskedAgain()
    {
        // Each of the five lines before "look" is refused once: no command, an empty line, no item
        // to take, no such exit, and an item not carried.
        assertEquals("look", parse("dance", "", "take sword", "go north", "give sword to bmo", "look"));
        String output = out.toString(StandardCharsets.UTF_8);
        // The -1 limit keeps trailing empty parts, so a message at the very end still counts:
        // "aXbX" split on X gives 3 parts, meaning 2 messages.
        assertEquals(5, output.split("Please try again.", -1).length - 1);
        assertTrue(output.contains("You can't see an item like that to take!"));
        assertTrue(output.contains("This isn't a possible exit!"));
        assertTrue(output.contains("You dont have an item like that to give."));
    }
}
