package swag.fox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class Room - a room in an adventure game.
 *
 * A "Room" represents one location in the scenery of the game.  It 
 * is connected to other rooms via exits, which are stored by their
 * direction name. Each room also holds the items and npcs present in it
 * and can be locked.
 * 
 */
public class Room 
{
    /**
     * Nothing in this class enforces that ids differ; whoever builds the rooms has to keep them
     * unique.
     */
    private String id; //ensure each room has a different id for differentiation
    private String name; //the name of the room, for use in the exit list
    private boolean isLocked; //if room can be accessed by player
    private String lockMessage; //tells the player what they need to do to unlock
    private String description; //describes the room in a relevant way
    private HashMap<String, Room> exits; //stores exits of this room.
    private ArrayList<Item> items; //the items present in this room for the player to interact with
    private ArrayList<NPC> npcs; //the npcs present in this room for the player to interact with

    /**
     * create a Room with this fields present
     * 
     * @param id  of this Room
     * @param name of the Room
     * @param isLocked of the Room
     * @param lockMessage of the Room
     * @param description  of the Room
     */
    public Room(String id, String name, boolean isLocked, String lockMessage, String description) 
    {
        this.id = id;
        this.name = name;
        this.isLocked = isLocked;
        this.lockMessage = lockMessage;
        this.description = description;

        this.exits = new HashMap<String, Room>();
        this.items = new ArrayList<Item>();
        this.npcs = new ArrayList<NPC>();
    }

    /**
     * Creates a new link between this and another room and adds it to the exits
     * 
     * @param direction is the HashMap key to access the objects in the exit array,
     * set with 1 of the compass directions
     * @param neighbour is the Room object that will be added to exits
     */
    public void setExit(String direction, Room neighbour)
    {
        // Setting an exit in a direction already used replaces the old neighbour, and exits are
        // one-way unless the neighbour sets one back.
        this.exits.put(direction, neighbour);
    }

    /**
     * Uses the provided command argument to determine if the player wants to interact
     * with one of the exits in the room
     * 
     * @param input is the String argument that is then used to check for any
     * corresponding room exits
     * @return Boolean true if the parser input is a valid exit option false if not
     */
    public boolean isExit(String input) {
        // This is a linear check over the keys; for keys held in the map it gives the same answer
        // as exits.containsKey(input).
        for (String exit : this.exits.keySet()) {
            if (input.equals(exit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds an item to the room, so it can be interacted with later
     * 
     * @param item is the item that will be added to the room
     */
    public void addItem(Item item) {
        items.add(item);
    }

    /**
     * Removes an item from the room, generally for when its picked up
     * 
     * @param item is the item which will get removed from the room
     */
    public void removeItem(Item item) {
        this.items.remove(item);
    }

    /**
     * Adds an npc to the room for later interaction
     * 
     * @param npc is the npc that will be added to the room
     */
    public void addNPC(NPC npc) {
        this.npcs.add(npc);
    }

    /**
     * For removing an npc from the room, i.e. where they die or walk away
     * 
     * @param npc is the npc which will get removed from the room
     */
    public void removeNPC(NPC npc) {
        this.npcs.remove(npc);
    }

    //getters & simple interactions:
    /**
     * Grabs the room's id attribute
     * 
     * @return String id which is an uneditable variable unique to this room
     */
    public String getID() {
        return this.id;
    }

    /**
     * Grabs the room's name attribute
     * 
     * @return String name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Grabs the room's long description
     * 
     * @return String description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Grabs the room's present lockMessage attribute
     * 
     * @return String lockMessage, used here as the way to get
     * access to a locked room
     */
    public String getLockMessage() {
        return this.lockMessage;
    }

    /**
     * Returns a boolean to determine if the room is locked for checks
     * 
     * @return boolean isLocked - true if room is locked, false if not
     */
    public boolean isLocked() {
        return this.isLocked;
    }

    /**
     * Switches whether the room is locked from its current state
     */
    public void toggleLocked() {
        // This flips the state rather than setting it, so calling it twice returns the room to
        // where it started.
        this.isLocked = !this.isLocked;
    }

    /**
     * Determines if this item exists inside the room or not
     * 
     * @param item is a reference to the item to check if its in the room
     * @return Boolean - true if the room has the corresponding item as a reference,
     * false if not
     */
    public boolean isItemInRoom(Item item) {
        for (Item itemInRoom : this.items) {
            // Items are compared by reference, so only the exact object placed in the room
            // matches, not an equal copy; a null argument never matches.
            if (item == itemInRoom) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if this npc exists inside the room or not
     * 
     * @param npc is a reference to the npc to check if its in the room
     * @return Boolean - true if the room has the corresponding npc as a reference,
     * false if not
     */
    public boolean isNPCInRoom(NPC npc) {
        for (NPC npcInRoom : this.npcs) {
            // NPCs are compared by reference too, so callers must pass the same instance that was
            // added.
            if (npc == npcInRoom) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines what the next room will be based on the direction the player provides
     * 
     * @param direction is the exit the player chose
     * @return the next Room object that the player will then be in, or null if
     * there is no such exit
     */
    public Room getExitRoom(String direction) {
        // Checking isExit first means a direction with no exit gives null, so callers must check
        // for null before moving.
        if (this.isExit(direction)) {
            return this.exits.get(direction);
        }
        else {
            return null;
        }
    }

    /**
     * Returns the exits as a String with new lines added for printing
     * out easily
     * 
     * @return String output - is the String with direction/exit names
     * and newlines characters added for neat console use
     */
    public String getExitOutput() {
        String output = "";
        // The order follows HashMap iteration, so exits are not listed in any fixed compass order.
        for (String direction : this.exits.keySet()) {
            output += direction.toUpperCase()
                + " - " + this.exits.get(direction).getName() + "\n";
        }
        if (!output.equals("")) {
            // Dropping the final newline keeps the last exit from printing an extra blank line; an
            // empty room gives null, not an empty string.
            return output.substring(0, output.length()-1); //prevent last \n from printing extra
        }
        else {
            return null;
        }
    }

    /**
     * Returns a String with all of this rooms items names added together
     * separated by commas so they can be printed neatly
     * 
     * @return the output String with the item names, or null if there are no items
     */
    public String getItemOutput() {
        if (!this.items.isEmpty()) {
            String output = "";
            for (Item item : this.items) {
                output += item.getName() + ", ";
            }
            // This cuts off the ", " after the last name, so two items print as "a, b".
            return output.substring(0, output.length()-2); //prevent last ", " from printing extra
        }
        return null;
    }

    /**
     * Gets this room's ArrayList of npcs
     * 
     * @return the npcs of this room
     */
    public ArrayList<NPC> getNPCArrayList()
    {
        // This returns the live list, so changes made by a caller change this room's occupants
        // directly.
        return npcs;
    }
    
    /**
     * returns a string of this room's occupant's names
     * @return the output String, or null if there are no npcs
     */
    public String getNPCOutput()
    {
        if (!npcs.isEmpty()) {
            String output = "";
            for (NPC npc : this.npcs) {
                output += npc.getName() + ", ";
            }
            // The last two characters are the separator after the final name; with one NPC only
            // the bare name is left.
            return output.substring(0, output.length()-2);
        }
        return null;
    }
}
