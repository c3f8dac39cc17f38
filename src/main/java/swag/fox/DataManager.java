package swag.fox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Stack;

/**
 * TheDataManager class has the main purpose of being used as the tool that provides and stores access the data of most
 * classes. This includes rooms, items, inventory content or npcs.
 * 
 * The class also consists of methods to surpass restrictions of certain data related tasks. For example, methods such 
 * as getRandomNPCBoundryRoom(npc) and nextNPCDescription(npcID).
 * 
 * Keeping all the data of the game in this single class makes updating and maintaining methods associated for this 
 * type of "global data access" simple and in a single place, with less need to find where a particular routine is 
 * defined. Shown below is a couple of example of methods from this class: 
 * - invAddItem(itemID) which allows the addition of items from an external class.
 * - getObjective() which will return the current objective of the game.
 * 
 * A rnd object is created here so that methods associated with randomness can occur in a single place. This includes 
 * picking a random room (from all visited rooms).
 * 
 * @see Parser, CommandProcessor
 */
public class DataManager
{
    private DataImporter dataImporter = new DataImporter();
    private Inventory inventory = new Inventory();
    private HashMap<String, Room> roomMap;
    private HashMap<String, Item> itemMap;
    private HashMap<String, NPC> npcMap;
    private ArrayList<String> objectivesList;
    private int objectivesIndex;
    private Stack<Room> roomStack = new Stack<>();
    private HashSet<Room> visitedRooms = new HashSet<>();
    private Random rnd = new Random();

    /**
     * A constructor for the DataManager class.
     * 
     * Retrieves the rooms, items, NPCs and objectives from the DataImporter, places the player in the starting room
     * and gives them their starting items.
     */
    public DataManager()
    {
        roomMap = dataImporter.getRoomsMap();
        itemMap = dataImporter.getItemMap();
        npcMap = dataImporter.getNPCMap();
        objectivesList = dataImporter.getObjectivesList();
        // The stack starts with the "tt" room so getCurrentRoom's peek has something to return
        // from the first turn. goBack relies on there always being at least one room on the stack.
        roomStack.push(roomMap.get("tt"));
        // The start room is recorded as visited too, so setRandomRoom can pick it like any other
        // room the player has entered.
        visitedRooms.add(roomMap.get("tt"));
        // Starting items go straight into the inventory through addItem, which does not run the
        // overweight check.
        getInventory().addItem(getItem("Map"));
        getInventory().addItem(getItem("Enchiridion"));
    }

    /**
     * Returns the first output to print at the beginning of the game.
     * 
     * @return The beginning narrative as a String.
     */
    public String getWelcome()
    {
        String welcome = "Welcome to Adventure Time: Land of Ooo!\n"
                        + "\n"
                        + "You are Finn the Human, an adventurer and hero of the land of Ooo. You live in your"
                        + " treehouse with your brother, Jake the Dog, and your little robot friend, BMO. You just "
                        + "woke up on a day like any other to find your brother missing.\n"
                        + "\n"
                        + "'That's odd' You think to yourself, 'Jake has never woken up before me, I wonder where he "
                        + "is'.\n"
                        + "\n"
                        + "Time to investigate!\n"
                        + "\n"
                        + "This game is an original story set in the universe of the Cartoon NetworkTM"
                        + " show 'Adventure Time'. All rights reserved.\n"
                        + "\n"
                        + "Quick disclaimer before we get started, please try not to type commands during the text "
                        + "scrolling, and when you say item names try to use their ID name, so no spaces.. sorry :("
                        + ".. for NPCs spaces are fine though :D. Anyway, on with the game.\n"
                        + "\n"
                        + "You wake up in:";
        return welcome;
    }

    /**
     * Returns the information related to the current room, storing the details of the room.
     * 
     * The output is formed on the following criteria: The current room details, printed directly from the output in 
     * the Room class. The exit details, which then includes the adjacent rooms. The item details, provided if the 
     * room they are in is not null. The NPC details, provided if the room they are in is not null.
     * 
     * @return The definitive output of the room details, as a String.
     */
    public String getCurrentRoomInfo()
    {
        // Exits, items and NPCs are added only when the Room returns non-null output, so an empty
        // section is left out rather than printed as a bare heading.
        String info = getCurrentRoom().getName() + "\n\n" + getCurrentRoom().getDescription();

        if (getCurrentRoom().getExitOutput() != null)
            info += "\n\nPossible Exits: \n" + getCurrentRoom().getExitOutput();

        if (getCurrentRoom().getItemOutput() != null)
            info += "\n\nYou look around you and see: \n" + getCurrentRoom().getItemOutput();

        if (getCurrentRoom().getNPCOutput() != null)
            info += "\n\nAs well as some of your friends!: \n" + getCurrentRoom().getNPCOutput();
        return info;
    }

    /**
     * Retrieves the room which the player is currently in, by returning the last entry in the room stack.
     * 
     * @return The "current room" object.
     */
    public Room getCurrentRoom()
    {
        // The top of the stack is always the current room; the entries below it are the history
        // that goBack walks back through.
        return roomStack.peek();
    }

    /**
     * Retrieves a room object that's associated with the provided roomID, retrieved by using the room hashMap.
     * 
     * @param roomID The given ID to attempt to retrieve the room by.
     * 
     * @return The "room" object.
     */
    public Room getRoom(String roomID)
    {
        // Map keys are looked up in lowercase, so "Map" and "map" find the same room. An unknown
        // ID returns null, and a null ID throws NullPointerException.
        return roomMap.get(roomID.toLowerCase());
    }

    /**
     * Retrieves the the current objective that the user should be on, by referencing the objective list at the 
     * stored index.
     * 
     * @return The "objective" as a String.
     */
    public String getObjective()
    {
        // The index is not range-checked here. If setObjectiveIndex was given a value outside the
        // list, this throws IndexOutOfBoundsException.
        return objectivesList.get(objectivesIndex);
    }

    /**
     * Sets the index where the objective list should reference.
     * 
     * @param num The value to set the index to.
     */
    public void setObjectiveIndex(int num)
    {
        objectivesIndex = num;
    }

    /**
     * Adds the provided room to the stack of room the player has visited.
     * 
     * @param room The room to set as the "current room".
     */
    public void setCurrentRoom(Room room)
    {
        // Moving pushes onto the stack instead of replacing the top, so the previous room stays
        // available to goBack. Revisiting a room adds another stack entry, but the visited set
        // keeps only one copy.
        roomStack.push(room);
        visitedRooms.add(room);
    }

    /**
     * Alters the room stack to negate the temporary current room, to the one prior, however limits movement to be
     * from an unlocked room.
     * 
     * @return If the move back was successful or not, meaning the room was consequently changed or the current room
     * has remained the same.
     */
    public boolean goBack()
    {
        // The current room is popped first so the room that would become current can be checked.
        // The move succeeds only if that room is unlocked and is neither "pr" nor "glwarp".
        // Otherwise the popped room is pushed back and the stack ends up unchanged.
        Room room = roomStack.pop();
        if (!roomStack.empty() && !roomStack.peek().isLocked() && !roomStack.peek().getID().equals("pr")
                && !roomStack.peek().getID().equals("glwarp"))
            return true;
        else if (roomStack.empty())
        {
            roomStack.push(room);
            NeatPrint.toConsole("There's nowhere to go back to!");
        }
        else
        {
            roomStack.push(room);
            NeatPrint.toConsole("Seems you can't access the last location anymore.");
        }
        return false;
    }

    /**
     * Retrieves a string that displays the current inventory content.
     * 
     * @return The inventory content as a String.
     */
    public String getInventoryContent()
    {
        return inventory.getInventoryContent();
    }

    /**
     * Retrieves the inventory object which is held by this DataManager class.
     * 
     * @return The "inventory" object.
     */
    public Inventory getInventory()
    {
        return inventory;
    }

    /**
     * Retrieves a random room from the boundary of a particular NPC, i.e. gets the rooms that the NPC can 
     * associate with.
     * 
     * @param npc The given NPC to reference.
     * 
     * @return The randomly generated room.
     */
    public Room getRandomNPCBoundryRoom(NPC npc)
    {
        return npc.getRandomBoundryRoom();
    }

    /**
     * Retrieves an item object which is associated with the provided itemID, using the item hashMap
     * 
     * @param inputID The input ID to attempt to retrieve the item by.
     * 
     * @return The "item" object.
     */
    public Item getItem(String inputID)
    {
        return itemMap.get(inputID.toLowerCase());
    }

    /**
     * Retrieves an NPC object which is associated with the provided ID, using the npc hashMap
     * 
     * @param inputID The given ID to attempt to retrieve the npc by.
     * 
     * @return The "npc" object.
     */
    public NPC getNPC(String inputID)
    {
        return npcMap.get(inputID.toLowerCase());
    }

    /**
     * Returns the details of the provided ID, resolved to either an item or NPC.
     * 
     * Returns a String which provides the details related to the type of destination input. If the object is 
     * an item, then the item details are printed. If the object is an NPC, then the npc details are printed.
     * 
     * @return The object details, as a String.
     */
    public String getItemOrNPCDetails(String inputID)
    {
        // Unlike getItem and getNPC, this lookup does not lowercase the ID, so callers must pass
        // the lowercase key. If an ID exists as both an item and an NPC, the item wins.
        if (itemMap.containsKey(inputID))
        {
            Item item = itemMap.get(inputID);
            // A weight of -1 marks an immovable item, so its weight tag is left out. For example,
            // a movable item prints as "[5] AXE - ...", while an immovable one prints as "ICE -
            // ...".
            if (item.getWeight() == -1)
                return item.getName().toUpperCase() + " - " + item.getDescription();
            return "[" + item.getWeight() + "] " + item.getName().toUpperCase() + " - " + item.getDescription();
        }
        else if (npcMap.containsKey(inputID))
        {
            NPC npc = npcMap.get(inputID);
            return npc.getName().toUpperCase() + " - " + npc.getDescription();
        }
        return null;
    }

    /**
     * Adds an item to the user's inventory, using a method of the inventory class.
     * 
     * @param itemID The ID that was provided by the user to attempt to retrieve the item by.
     */
    public void invAddItem(String itemID)
    {
        // This goes straight to addItem without an overweight check. Weight limits have to be
        // enforced by the caller.
        getInventory().addItem(getItem(itemID));
    }

    /**
     * Removes an item from the user's inventory, using a method of the inventory class.
     * 
     * @param itemID The given ID to attempt to retrieve the item by.
     */
    public void invRemoveItem(String itemID)
    {
        getInventory().removeItem(getItem(itemID));
    }

    /**
     * Adds a specified item to the current room of the player.
     * 
     * @param itemID The ID that was provided by the user to attempt to retrieve the item by.
     */
    public void currentRoomAddItem(String itemID)
    {
        getCurrentRoom().addItem(getItem(itemID));
    }

    /**
     * Removes a specified item from the current room of the player.
     * 
     * @param itemID The ID that was provided by the user to attempt to retrieve the item by.
     */
    public void currentRoomRemoveItem(String itemID)
    {
        getCurrentRoom().removeItem(getItem(itemID));
    }
    
    /**
     * Goes to the next description of the item, skipping to the next index, by storing the index of the array.
     * 
     * @param itemID The ID of the item that the description will be changed of.
     */
    public void nextItemDescription(String itemID)
    {
        getItem(itemID).nextDescription();
    }

    /**
     * Goes to the next description of the NPC, skipping to the next index, by storing the index of the array.
     * 
     * @param npcID The ID of the NPC that the description will be changed of.
     */
    public void nextNPCDescription(String npcID)
    {
        getNPC(npcID).nextDescription();
    }

    /**
     * Goes to the next dialog of the NPC, skipping to the next index, by storing the index of the array.
     * 
     * @param npcID The ID of the NPC that the dialog will be changed of.
     */
    public void nextNPCDialog(String npcID)
    {
        getNPC(npcID).nextDialog();
    }

    /**
     * Checks if there's any NPCs in the provided room that can move. Switches the first particular NPC it finds
     * that can move, by removing it and randomly placing it inside another room from the NPCs allocated 
     * boundaries.
     * 
     * @param room The given room to reference the NPCs of.
     */
    public void npcRandomMovement(Room room)
    {
        ArrayList<NPC> npcsInRoom = room.getNPCArrayList();
        // At most one NPC is moved per call. The break ends the loop right after the removal, so
        // iteration never continues over a list that was just changed.
        for (NPC npc : npcsInRoom)
        {
            if (npc.canMove())
            {
                room.removeNPC(npc);
                // The destination is drawn from the NPC's boundary rooms and can be the same room
                // it just left.
                npc.getRandomBoundryRoom().addNPC(npc);
                break;
            }
        }
    }
    
    /**
     * Collects all the visited rooms as an arrayList and gets an ArrayList of all invalid rooms. This invalid rooms 
     * ArrayList is then removed from the visited rooms, so that the room can be traversed to with a random choice. If a 
     * room is locked, then a new random room is found. Otherwise, that unlocked and valid room is then set as the 
     * current room.
     */
    public void setRandomRoom()
    {
        // The set is copied into a list so a room can be picked by index. The set's order is not
        // fixed, which does not matter for a random pick.
        ArrayList<Room> visitedRoomsList = new ArrayList<>(visitedRooms);
        // Rooms in this list are never chosen as a random destination, even if the player has
        // visited them.
        ArrayList<Room> invalidRooms = new ArrayList<>(Arrays.asList(
            getRoom("fos0"), getRoom("fos1"), getRoom("fos2"), 
            getRoom("fos3"), getRoom("fos4"), getRoom("fos5"), 
            getRoom("fosfake"), getRoom("glwarp"), getRoom("pr"),
            getRoom("ikc"), getRoom("rr")));
        // If every visited room is in the excluded list, the remaining list is empty and
        // nextInt(0) throws IllegalArgumentException.
        visitedRoomsList.removeAll(invalidRooms);
        Room nextRoom = visitedRoomsList.get(rnd.nextInt(visitedRoomsList.size()));
        boolean lockedRoom = true;
        // The loop keeps drawing until it lands on an unlocked room. Locked rooms stay in the
        // list, so they can be drawn again.
        while(lockedRoom)
        {
            if (nextRoom.isLocked())
                nextRoom = visitedRoomsList.get(rnd.nextInt(visitedRoomsList.size()));
            lockedRoom = nextRoom.isLocked();
        }
        // This goes through setCurrentRoom, so the new room is pushed onto the stack and goBack
        // can return from it.
        this.setCurrentRoom(nextRoom);
    }
    
    /**
     * Returns the IDs of all rooms.
     * 
     * @return String array containing the ID of all the rooms in the map.
     */
    public String[] getAllRoomIDs()
    {
        // Key order follows the HashMap and is not defined. The same applies to the other getAll
        // methods.
        return roomMap.keySet().toArray(new String[0]);
    }
    
    /**
     * Returns the IDs of all items.
     * 
     * @return String array containing the ID of all items.
     */
    public String[] getAllItemIDs()
    {
        return itemMap.keySet().toArray(new String[0]);
    }
    
    /**
     * Returns the IDs of all NPCs.
     * 
     * @return String array containing the ID of all NPCs.
     */
    public String[] getAllNPCIDs()
    {
        return npcMap.keySet().toArray(new String[0]);
    }
}
