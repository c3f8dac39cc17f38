package swag.fox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests of the world that the DataImporter loads: where the game starts, which rooms are locked, and the exits.
 */
public class DataImporterTest
{
    /**
     * The same eight directions as CommandList, which keeps its own copy private.
     */
    private static final String[] directions = {"north", "south", "east", "west",
                                                "northeast", "northwest", "southeast", "southwest"};

    /**
     * JUnit 5 makes a new instance for each test method, so every test gets a fresh world.
     */
    private DataManager data = new DataManager();

    /**
     * The game starts in the treehouse with BMO and its items, and the map and enchiridion held.
     */
    @Test
    public void gameStartsInTheTreehouseWithTheStartingItems()
    {
        Room start = data.getCurrentRoom();
        assertEquals("tt", start.getID());
        assertTrue(start.isNPCInRoom(data.getNPC("bmo")));
        for (String itemID : new String[] {"axe", "moneybag", "bucket"})
            assertTrue(start.isItemInRoom(data.getItem(itemID)), itemID);
        assertTrue(data.getInventory().inInventory(data.getItem("map")));
        assertTrue(data.getInventory().inInventory(data.getItem("enchiridion")));
        // The map and enchiridion weigh 6 together, against a limit of 100. The header is the
        // first line of the listing.
        assertEquals("Items currently in your inventory: [6/100]", data.getInventoryContent().split("\n")[0]);
    }

    /**
     * The rooms the story opens are locked at the start and say what they need; no others are.
     */
    @Test
    public void onlyTheRoomsTheStoryOpensAreLockedAndEachHasItsMessage()
    {
        List<String> locked = List.of("cc", "l", "fk", "rr", "ik", "ikc");
        for (String roomID : data.getAllRoomIDs())
        {
            Room room = data.getRoom(roomID);
            assertEquals(locked.contains(roomID), room.isLocked(), roomID);
            if (room.isLocked())
                assertNotNull(room.getLockMessage(), roomID);
        }
    }

    /**
     * Every exit has a way back, but for the wrong turns in the forest, which lead back to its start.
     */
    @Test
    public void exitsLeadBothWaysExceptTheForestsWrongTurns()
    {
        for (String roomID : data.getAllRoomIDs())
        {
            Room room = data.getRoom(roomID);
            for (String direction : directions)
            {
                Room neighbour = room.getExitRoom(direction);
                // fosfake is skipped in both directions, because its exits lead back to fos0
                // instead of pairing up.
                if (neighbour == null || neighbour.getID().equals("fosfake") || roomID.equals("fosfake"))
                    continue;
                boolean leadsBack = false;
                for (String back : directions)
                    leadsBack |= neighbour.getExitRoom(back) == room;
                assertTrue(leadsBack, roomID + " " + direction);
            }
        }
        assertEquals(data.getRoom("fos0"), data.getRoom("fosfake").getExitRoom("south"));
    }
}
