package swag.fox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tests of the game's jobs, played through the Parser and the CommandProcessor as Game joins them.
 */
public class GameTest
{
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final CommandList commandList = new CommandList();
    private DataManager data;
    private CommandProcessor process;

    /**
     * Sets up a new game, with the text printed at once and the output captured.
     */
    @BeforeEach
    public void setUp()
    {
        // Set through a static method, so the setting also holds for any later test in the same
        // run.
        NeatPrint.setScrollSpeed("off");
        // Autoflush is on, so output() sees every line as soon as it is printed.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // A new world for each test, because commands change it.
        data = new DataManager();
        process = new CommandProcessor(data, commandList);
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
     * Types the lines at the prompt, as Game's loop reads them, until the game ends or the lines run out.
     * 
     * @return If the game ended.
     */
    private boolean play(String... lines)
    {
        // The final "\n" lets the last line be read as a whole line.
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8)));
        // Made after System.setIn, so it can read this call's lines.
        Parser parser = new Parser(data, commandList);
        try
        {
            while (true)
            {
                if (process.processCommand(parser.getCommand()))
                    return true;
            }
        }
        catch (NoSuchElementException endOfInput)
        {
            // Running out of typed lines is how a play ends when neither quit nor the story ends
            // the game.
            return false;
        }
    }

    /**
     * Returns everything printed so far.
     */
    private String output()
    {
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Checks if the player holds an item.
     */
    private boolean holds(String itemID)
    {
        return data.getInventory().inInventory(data.getItem(itemID));
    }

    /**
     * Game.main prints the welcome and the treehouse, then the prompt.
     */
    @Test
    public void startPrintsTheWelcomeAndTheTreehouseThenAsks()
    {
        System.setIn(new ByteArrayInputStream("quit\n".getBytes(StandardCharsets.UTF_8)));
        Game.main(new String[0]);
        String output = output();
        assertTrue(output.startsWith("Welcome to Adventure Time"));
        assertTrue(output.contains("You wake up in:\nTreehouse"));
        // "> " is the prompt, printed right after the last line of the room info.
        assertTrue(output.contains("BMO\n> Thanks for playing!"));
    }

    /**
     * The whole story, from talking to BMO to talking to Jake, where the game ends.
     */
    @Test
    public void storyPlaysFromTheTreehouseToJake()
    {
        // Order matters, since each step is a story step or sets one up. For example, the
        // fallencandycane is too heavy until the axe is dropped.
        assertTrue(play("talk bmo", "take axe", "take moneybag", "take bucket", "e", "s", "talk banana guards",
                "give moneybag banana guards", "s", "take key", "n", "w", "talk princess bubblegum", "e", "n", "n",
                "use bucket river", "s", "sw", "drop amulet", "talk flame princess", "use amulet bucket", "ne", "n",
                "use amuletbucket river", "s", "sw", "w", "take minisun", "use amuletwaterbucket minisun",
                "take coolminisun", "e", "ne", "s", "w", "give coolminisun princess bubblegum", "take coolminisun",
                "use axe candycane", "take fallencandycane", "drop axe", "take fallencandycane", "e", "n", "n",
                "use fallencandycane river", "take sweater", "n", "inspect ice", "n", "use coolminisun ice", "n",
                "talk jake"));
        String output = output();
        assertTrue(output.contains("Your Water Bucket evaporated from the heat!"));
        assertTrue(output.contains("If you drop this you will fry!"));
        assertTrue(output.contains("You can't pick up the Minisun."));
        assertTrue(output.contains("The FallenCandyCane is too heavy"));
        assertTrue(output.contains("A huge wall of ice blocks the way into the castle."));
        assertTrue(output.endsWith("Let's go home and make bacon pancakes!\"\n"));
        // The final talk ends the game and leaves the last objective in place.
        assertEquals("Find Jake in the Ice King's castle and talk to him.", data.getObjective());
    }

    /**
     * Moving follows the exits and goes back the way it came; a locked room says what it needs.
     */
    @Test
    public void movingGoesThroughExitsAndBackAndLockedRoomsSayWhy()
    {
        // "walk" checks that a variation reaches "go". The locked lab refuses the move on the way.
        play("e", "go south", "walk west", "back");
        assertTrue(output().contains("The door to the lab is locked. You'll need a key to get in."));
        assertEquals("gl", data.getCurrentRoom().getID());
        // The second "back" has nothing left to return to, which prints the nowhere-to-go message.
        play("back", "back");
        assertEquals("tt", data.getCurrentRoom().getID());
        assertTrue(output().contains("There's nowhere to go back to!"));
    }

    /**
     * The Fire Kingdom locks again when the amulet is dropped.
     */
    @Test
    public void theFireKingdomIsOpenOnlyWhileAnAmuletIsHeld()
    {
        // invAddItem puts the item straight in the inventory, without the story steps that would
        // give it.
        data.invAddItem("amulet");
        play("e", "drop amulet", "sw");
        assertTrue(output().contains("A wall of heat pushes you back."));
        play("take amulet", "sw");
        assertEquals("fk", data.getCurrentRoom().getID());
    }

    /**
     * Taking and dropping move items, but not an item that is too heavy or immovable, or one that must not be dropped
     * there.
     */
    @Test
    public void takingAndDroppingMoveItemsUnlessTooHeavyOrRefused()
    {
        play("take axe", "drop map", "inventory");
        assertTrue(holds("axe"));
        assertTrue(data.getCurrentRoom().isItemInRoom(data.getItem("map")));
        // The map weighs 1: 6 at the start, minus 1, plus the axe's 10, gives 15.
        assertTrue(output().contains("[15/100]\n[5] Enchiridion\n[10] Axe"));

        // With the fallencandycane held, the moneybag no longer fits.
        data.invAddItem("fallencandycane");
        play("take moneybag");
        assertFalse(holds("moneybag"));

        data.invAddItem("sweater");
        // The river is immovable, and the sweater is refused when dropped in that room.
        play("e", "n", "take river", "n", "drop sweater");
        assertFalse(holds("river"));
        assertTrue(holds("sweater"));
        assertTrue(output().contains("If you drop this you will freeze!"));
    }

    /**
     * Inspecting shows details, and what BMO says and looks like moves on after the first talk.
     */
    @Test
    public void inspectingAndTalkingFollowTheStory()
    {
        play("inspect axe", "inspect bmo", "talk bmo", "talk bmo", "inspect bmo");
        String output = output();
        assertTrue(output.contains("[10] AXE - Your trusty axe."));
        assertTrue(output.contains("BMO - BMO, your little living video game console"));
        assertTrue(output.contains("BMO: \"Finn! Jake left very early"));
        assertTrue(output.contains("BMO: \"Did you read the note?"));
        assertTrue(output.contains("BMO - BMO, playing a video game"));
        assertTrue(holds("note"));
    }

    /**
     * The amulet, the bucket and the river combine; other uses and gifts do nothing.
     */
    @Test
    public void usingCombinesItemsAndGivingNeedsAStoryStep()
    {
        data.invAddItem("amulet");
        // Each recipe replaces its ingredients, and "use map river" matches no recipe.
        play("take bucket", "e", "n", "use amulet bucket", "use amuletbucket river", "use map river");
        assertTrue(holds("amuletwaterbucket"));
        assertFalse(holds("amulet") || holds("bucket") || holds("amuletbucket"));
        assertTrue(output().contains("Nothing happens."));

        // A gift with no story step leaves the map held.
        play("s", "s", "give map banana guards");
        assertTrue(holds("map"));
        assertTrue(output().contains("Banana Guards doesn't want that."));
    }

    /**
     * The Wobbly Meadow returns the player to the grasslands, and the end of the forest warps them to a visited room
     * with the egg.
     */
    @Test
    public void theWarpsSendThePlayerElsewhere()
    {
        // "back" after the meadow can't return to it, so the player stays in gl.
        play("e", "nw", "back");
        assertEquals("gl", data.getCurrentRoom().getID());
        assertTrue(output().contains("Seems you can't access the last location anymore."));

        // A wrong turn in the forest leads back to its start; the right turns lead to the portal.
        play("e", "e", "s", "n", "e", "n", "e", "n", "e");
        Room landed = data.getCurrentRoom();
        // Either room is accepted, as the warp may land in any visited room that qualifies.
        assertTrue(landed.getID().equals("tt") || landed.getID().equals("gl"));
        assertTrue(landed.isNPCInRoom(data.getNPC("egg")));
    }

    /**
     * A water bucket carried into the Fire Kingdom evaporates to an empty bucket.
     */
    @Test
    public void aWaterBucketEvaporatesInTheFireKingdom()
    {
        data.invAddItem("amulet");
        data.invAddItem("waterbucket");
        play("e", "sw");
        assertTrue(holds("bucket"));
        assertFalse(holds("waterbucket"));
    }

    /**
     * An NPC that moves wanders off when the player leaves its room.
     */
    @Test
    public void npcsWanderWhenThePlayerLeaves()
    {
        NPC bugs = data.getNPC("dancingbugs");
        Room grasslands = data.getRoom("gl");
        play("e");
        // Wandering is random, so the test retries up to 60 times. Each "s", "n" leaves gl and
        // returns to it.
        for (int tries = 0; tries < 60 && grasslands.isNPCInRoom(bugs); tries++)
            play("s", "n");
        assertFalse(grasslands.isNPCInRoom(bugs));
    }

    /**
     * look, objective, help and scrollspeed print what they should, a message of blank lines prints, and quit ends the game.
     */
    @Test
    public void lookObjectiveHelpScrollspeedAndQuit()
    {
        assertTrue(play("look", "objective", "help", "scrollspeed off", "quit"));
        String output = output();
        // play prints no room first, so the output starts at the first prompt.
        assertTrue(output.startsWith("> Treehouse"));
        assertTrue(output.contains("Objective: Talk to BMO in the treehouse."));
        assertTrue(output.contains("give <item> <person>"));
        assertTrue(output.contains("Scroll speed set to off."));
        // A message of blank lines alone wraps to nothing.
        assertEquals("", NeatPrint.toSpacedString("\n\n"));
    }
}
