package swag.fox;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The DataImporter class builds the world of the game from the data files that travel with it: the rooms with their
 * exits and locks, the items and NPCs placed in them, and the list of objectives.
 * 
 * rooms.txt, items.txt and npcs.txt hold one record per room, item or NPC, with a blank line between records. Each line
 * of a record is a field name, a space and its value, for example "weight 5". A field can be given more than once, as
 * with the descriptions of an item, and a line starting with '|' carries the value before it on to a new line. 
 * objectives.txt holds one objective per line. In every file a line starting with '#' is a comment.
 * 
 * All maps are keyed by the lower case ID, which is what DataManager looks things up by.
 * 
 * @see DataManager
 */
public class DataImporter
{
    private HashMap<String, Room> roomMap = new HashMap<>();
    private HashMap<String, Item> itemMap = new HashMap<>();
    private HashMap<String, NPC> npcMap = new HashMap<>();
    private ArrayList<String> objectivesList = new ArrayList<>();

    /**
     * A constructor for the DataImporter class.
     * 
     * Reads every data file and builds the rooms, items, NPCs and objectives. Rooms are built first, as items and NPCs
     * are placed in them.
     */
    public DataImporter()
    {
        importRooms();
        importItems();
        importNPCs();
        // Objectives are trimmed and kept in file order. Blank lines and '#' lines take no index.
        for (String line : readLines("objectives.txt"))
        {
            if (!line.isBlank() && !line.startsWith("#"))
                objectivesList.add(line.trim());
        }
    }

    /**
     * Returns the rooms, keyed by their lower case ID.
     * 
     * @return The room hashMap.
     */
    public HashMap<String, Room> getRoomsMap()
    {
        return roomMap;
    }

    /**
     * Returns the items, keyed by their lower case ID.
     * 
     * @return The item hashMap.
     */
    public HashMap<String, Item> getItemMap()
    {
        return itemMap;
    }

    /**
     * Returns the NPCs, keyed by their lower case ID.
     * 
     * @return The NPC hashMap.
     */
    public HashMap<String, NPC> getNPCMap()
    {
        return npcMap;
    }

    /**
     * Returns the objectives, in the order of the objective index.
     * 
     * @return The objectives list.
     */
    public ArrayList<String> getObjectivesList()
    {
        return objectivesList;
    }

    /**
     * Builds the rooms, then joins them by their exits.
     * 
     * An exit is written as "exit <direction> <room ID>", and a third word gives the direction of the way back, so that
     * "exit east gl west" in the treehouse also leads west from the grasslands to the treehouse. An exit without one
     * only goes one way.
     */
    private void importRooms()
    {
        ArrayList<HashMap<String, ArrayList<String>>> records = readRecords("rooms.txt");
        for (HashMap<String, ArrayList<String>> record : records)
        {
            // A room is locked at the start exactly when it has a lock message.
            String lockMessage = getField(record, "locked");
            Room room = new Room(getField(record, "id"), getField(record, "name"), lockMessage != null, lockMessage,
                    getField(record, "description"));
            // The key is lower case, but the Room keeps its ID as written in the file.
            roomMap.put(room.getID().toLowerCase(), room);
        }
        // The exits are set in a second pass, once every room they lead to exists.
        for (HashMap<String, ArrayList<String>> record : records)
        {
            // Uses the same record order as the first pass, so this finds the room built from this
            // record.
            Room room = roomMap.get(getField(record, "id").toLowerCase());
            for (String exit : record.getOrDefault("exit", new ArrayList<>()))
            {
                // words[0] is the direction, words[1] the room ID, and the optional words[2] the
                // way back, as in "east gl west". The room ID is looked up as written, so it must
                // be lower case in the file.
                String[] words = exit.split(" ");
                Room neighbour = roomMap.get(words[1]);
                room.setExit(words[0], neighbour);
                if (words.length > 2)
                    neighbour.setExit(words[2], room);
            }
        }
    }

    /**
     * Builds the items, and places each one that has a "room" field in that room.
     */
    private void importItems()
    {
        for (HashMap<String, ArrayList<String>> record : readRecords("items.txt"))
        {
            // weight must be an integer, or Integer.parseInt throws NumberFormatException.
            // description must appear at least once, or toArray is called on null.
            Item item = new Item(getField(record, "id"), getField(record, "name"),
                    Integer.parseInt(getField(record, "weight")), record.get("description").toArray(new String[0]),
                    getField(record, "interaction"));
            itemMap.put(getField(record, "id").toLowerCase(), item);
            if (getField(record, "room") != null)
                roomMap.get(getField(record, "room")).addItem(item);
        }
    }

    /**
     * Builds the NPCs, places each one that has a "room" field in that room, and gives them their boundary rooms.
     */
    private void importNPCs()
    {
        for (HashMap<String, ArrayList<String>> record : readRecords("npcs.txt"))
        {
            // description and dialog are both required. Only the exact value "yes" makes the NPC
            // move; any other value, or none, keeps it still.
            NPC npc = new NPC(getField(record, "id"), getField(record, "name"),
                    record.get("description").toArray(new String[0]), record.get("dialog").toArray(new String[0]),
                    "yes".equals(getField(record, "moves")));
            npcMap.put(npc.getID().toLowerCase(), npc);
            if (getField(record, "room") != null)
                roomMap.get(getField(record, "room")).addNPC(npc);
            // Each boundary line names one room, and a record may have none.
            for (String roomID : record.getOrDefault("boundary", new ArrayList<>()))
                npc.addBoundryRoom(roomMap.get(roomID));
        }
    }

    /**
     * Returns the first value of a field in a record.
     * 
     * @param record The record to look in.
     * @param field The name of the field.
     * 
     * @return The value, or null if the record doesn't have the field.
     */
    private String getField(HashMap<String, ArrayList<String>> record, String field)
    {
        if (!record.containsKey(field))
            return null;
        // Only the first value is returned. Fields given more than once, such as descriptions, are
        // read in full through record.get instead.
        return record.get(field).get(0);
    }

    /**
     * Reads a data file into records, each a map from field name to the values given for it, in order.
     * 
     * @param fileName The name of the data file.
     * 
     * @return The records of the file.
     */
    private ArrayList<HashMap<String, ArrayList<String>>> readRecords(String fileName)
    {
        ArrayList<HashMap<String, ArrayList<String>>> records = new ArrayList<>();
        HashMap<String, ArrayList<String>> record = new HashMap<>();
        ArrayList<String> lastValues = null;
        for (String line : readLines(fileName))
        {
            // A '#' line is skipped even inside a record, and it doesn't end the record.
            if (line.startsWith("#"))
                continue;
            if (line.isBlank())
            {
                // A blank line ends the record; a run of blank lines ends it only once.
                if (!record.isEmpty())
                    records.add(record);
                record = new HashMap<>();
            }
            else if (line.startsWith("|"))
            {
                // A continuation line is added to the last value read, on a new line.
                int last = lastValues.size() - 1;
                // Everything after the '|' is kept, spaces included: "description A" then "|B"
                // gives "A\nB".
                lastValues.set(last, lastValues.get(last) + "\n" + line.substring(1));
            }
            else
            {
                // Splits at the first space only, so values keep their spaces: "name Tree House"
                // gives "Tree House". A line with no space gets an empty value.
                String[] fieldAndValue = line.split(" ", 2);
                lastValues = record.computeIfAbsent(fieldAndValue[0], field -> new ArrayList<>());
                lastValues.add(fieldAndValue.length > 1 ? fieldAndValue[1] : "");
            }
        }
        // The last record needs no trailing blank line.
        if (!record.isEmpty())
            records.add(record);
        return records;
    }

    /**
     * Reads the lines of a data file from the classpath, so that the files are found inside the jar as well.
     * 
     * @param fileName The name of the data file.
     * 
     * @return The lines of the file.
     */
    private String[] readLines(String fileName)
    {
        // The leading '/' makes the name start at the classpath root instead of the swag/fox
        // package.
        try (InputStream in = DataImporter.class.getResourceAsStream("/" + fileName))
        {
            // Carriage returns are dropped so the files read the same whatever line endings they were saved with.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\r", "").split("\n");
        }
        catch (IOException e)
        {
            // Wrapped as unchecked so the constructor needs no throws clause. Any read error stops
            // the load.
            throw new UncheckedIOException("Could not read the data file " + fileName, e);
        }
    }
}
