package swag.fox;

/**
 * The CommandProcessor class carries out the commands that the Parser reads, on the game data held by the DataManager.
 * 
 * It holds the one EventListener of the game, so that the story steps, the locks that follow what the player holds,
 * the room events, the unlocking of doors, the checks on dropping and the wandering of NPCs all happen as the player
 * plays. After every command the story step for the command's words is run once, and then the locks are checked.
 * 
 * @see Parser, EventListener, DataManager
 */
public class CommandProcessor
{
    private DataManager data;
    private CommandList commandList;
    private EventListener events;

    /**
     * A constructor for the CommandProcessor class.
     * 
     * @param data The DataManager that holds the world, shared with the Parser.
     * @param commandList The command words, shared with the Parser.
     */
    public CommandProcessor(DataManager data, CommandList commandList)
    {
        this.data = data;
        this.commandList = commandList;
        events = new EventListener(data);
    }

    /**
     * Prints the name, description, exits, items and NPCs of the current room.
     */
    public void printCurrentRoomInfo()
    {
        NeatPrint.toConsole(data.getCurrentRoomInfo());
    }

    /**
     * Carries out one command, then runs the story step for it and checks the locks.
     * 
     * @param command The command read by the Parser.
     * 
     * @return If the game has ended, by quitting or by reaching the end of the story.
     */
    public boolean processCommand(Command command)
    {
        String commandWord = command.getCommandWord();
        String firstArgument = command.getFirstArgument();
        String secondArgument = command.getSecondArgument();
        // The words in the form the story steps are written in, such as "give moneybag bananaguards".
        String commandInput = commandWord;
        if (firstArgument != null)
            commandInput += " " + firstArgument;
        if (secondArgument != null)
            commandInput += " " + secondArgument;

        // Read before the command runs. A "use" that moves the story on changes the objective, and
        // then "Nothing happens." is not printed.
        String objectiveBefore = data.getObjective();
        boolean combined = false;
        boolean finished = false;
        // "give" has no case here; it only has an effect through the story step below.
        switch (commandWord)
        {
            case "go":
                goRoom(firstArgument);
                break;
            case "back":
                // The room event and the room info only run when goBack reports that the player
                // moved.
                if (data.goBack())
                {
                    events.roomEvent();
                    printCurrentRoomInfo();
                }
                break;
            case "look":
                printCurrentRoomInfo();
                break;
            case "take":
                takeItem(firstArgument);
                break;
            case "drop":
                // The item moves only if dropEvent allows it; a refused drop leaves both the
                // inventory and the room unchanged.
                if (events.dropEvent(firstArgument))
                {
                    data.invRemoveItem(firstArgument);
                    data.currentRoomAddItem(firstArgument);
                    NeatPrint.toConsole("You dropped the " + data.getItem(firstArgument).getName() + ".");
                }
                break;
            case "inventory":
                NeatPrint.toConsole(data.getInventoryContent());
                break;
            case "inspect":
                NeatPrint.toConsole(data.getItemOrNPCDetails(firstArgument));
                break;
            case "talk":
                NPC npc = data.getNPC(firstArgument);
                NeatPrint.toConsole(npc.getName() + ": " + npc.getDialog());
                break;
            case "use":
                combined = combineItems(firstArgument, secondArgument);
                break;
            case "objective":
                NeatPrint.toConsole("Objective: " + data.getObjective());
                break;
            case "help":
                NeatPrint.toConsole(commandList.getCommandWords());
                break;
            case "scrollspeed":
                NeatPrint.setScrollSpeed(firstArgument);
                NeatPrint.toConsole("Scroll speed set to " + firstArgument + ".");
                break;
            case "quit":
                finished = true;
                break;
        }

        // The story step runs once for every command; the final talk ends the game.
        if (events.objectiveEvent(commandInput))
            finished = true;
        // Giving and using only do something where the story has a step for them.
        if (commandWord.equals("give") && data.getInventory().inInventory(data.getItem(firstArgument)))
            NeatPrint.toConsole(data.getNPC(secondArgument).getName() + " doesn't want that.");
        // combined covers the item recipes, and the objective check covers story steps. The
        // message appears only when neither happened.
        if (commandWord.equals("use") && !combined && objectiveBefore.equals(data.getObjective()))
            NeatPrint.toConsole("Nothing happens.");
        // Runs last, so the locks are checked against what the player holds after the command and
        // its story step have both finished.
        events.checkEvents();
        return finished;
    }

    /**
     * Moves the player through an exit of the current room. A locked room is first tried with a key, and if it stays
     * locked its lock message is printed instead.
     * 
     * @param direction The direction of the exit.
     */
    private void goRoom(String direction)
    {
        // nextRoom must not be null, because isLocked is called on it straight away.
        Room nextRoom = data.getCurrentRoom().getExitRoom(direction);
        // unlockEvent gets one try, for example with a held key. The second isLocked check tells
        // whether that try worked.
        if (nextRoom.isLocked())
            events.unlockEvent(direction);
        if (nextRoom.isLocked())
        {
            NeatPrint.toConsole(nextRoom.getLockMessage());
            return;
        }
        // An NPC that can move may wander off from the room being left.
        events.npcRandomMovementEvent();
        data.setCurrentRoom(nextRoom);
        // roomEvent runs before the room is printed, so anything it changes shows up in that
        // print.
        events.roomEvent();
        printCurrentRoomInfo();
    }

    /**
     * Moves an item from the current room to the inventory, unless it can't be moved or would be too heavy.
     * 
     * @param itemID The ID of the item.
     */
    private void takeItem(String itemID)
    {
        Item item = data.getItem(itemID);
        // Immovability is checked first, so an immovable item is never reported as too heavy.
        if (item.isImmovable())
            NeatPrint.toConsole("You can't pick up the " + item.getName() + ".");
        else if (data.getInventory().isOverweightIfAdd(item))
            NeatPrint.toConsole("The " + item.getName() + " is too heavy to carry with everything else you have. "
                    + "Try dropping something first.");
        else
        {
            data.currentRoomRemoveItem(itemID);
            data.invAddItem(itemID);
            NeatPrint.toConsole("You picked up the " + item.getName() + ".");
            // The interaction text is optional; null means the item has none.
            if (item.getInteraction() != null)
                NeatPrint.toConsole(item.getInteraction());
        }
    }

    /**
     * Uses one item on another where the two make a new item: the bucket with the river, the amulet with the bucket,
     * and the amulet bucket with the river. The item used is replaced by the new one, as is the item it was used on
     * unless that stays where it is, like the river.
     * 
     * @param itemID The ID of the item used, which is held.
     * @param targetID The ID of the item it is used on, held or in the room.
     * 
     * @return If the two items made a new item.
     */
    private boolean combineItems(String itemID, String targetID)
    {
        String resultID;
        // The key is "<item> <target>" in that order, so "river bucket" is not a recipe. Nothing
        // moves until a recipe matches, and a false return leaves the inventory and room as they
        // were.
        switch (itemID + " " + targetID)
        {
            case "bucket river":
                resultID = "waterbucket";
                break;
            case "amulet bucket":
                resultID = "amuletbucket";
                break;
            case "amuletbucket river":
                resultID = "amuletwaterbucket";
                break;
            default:
                return false;
        }
        data.invRemoveItem(itemID);
        // A held target is used up. A target in the room is removed unless it is immovable, so the
        // river stays for later fills.
        if (data.getInventory().inInventory(data.getItem(targetID)))
            data.invRemoveItem(targetID);
        else if (!data.getItem(targetID).isImmovable())
            data.currentRoomRemoveItem(targetID);
        // resultID must be an item ID known to the DataManager, since its name is read back for
        // the message.
        data.invAddItem(resultID);
        NeatPrint.toConsole("The " + data.getItem(resultID).getName() + " has been added to your inventory!");
        return true;
    }
}
