package swag.fox;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The EventListener class handles and stores the outcomes of certain tasks within the game for the sake of progressing 
 * the player and moving to the next objective.
 * 
 * To structure events in a way to handle their respective outcomes, I've used switch cases to avoid a large chunk of 
 * if statements where I can. This is evident in the objectiveEvent(input) and roomEvent() methods.
 * 
 * @see CommandList
 */
public class EventListener
{
	private DataManager data;
	private int objectiveEventIndex;

	/**
	 * A constructor for the EventListener class.
	 * 
	 * Sets the data for the event Listener to work on and resets the objective event index so that the game starts off
	 * from the beginning.
	 * 
	 * @param data The DataManager object which consists of important data used within the game.
	 */
	public EventListener(DataManager data)
	{
		this.data = data;
		objectiveEventIndex = 0;
	}

	// The arrayList to store the objectives as commands, so i can compare a given input and alter the index if and only 
	// if any of these are triggered.
	private ArrayList<String> objectiveCommands = new ArrayList<>(Arrays.asList(
		"talk bmo", "talk bananaguards", "give moneybag bananaguards", "take key", "talk princessbubblegum", 
		"talk flameprincess", "take minisun", "inspect minisun", "use amuletwaterbucket minisun", "take coolminisun", 
		"give coolminisun princessbubblegum", "use axe candycane", "take fallencandycane", "use fallencandycane river", 
		"take sweater", "inspect ice", "use coolminisun ice", "talk jake", "talk iceking"));

	/**
	 * Returns a boolean to reference if the provided input should indicate a basic response (boolean is false), or an 
	 * extramove (boolean is true).
	 * 
	 * After checking that the commandInput exists in objectiveCommands, I remove all entries that come before it (and 
	 * itself) so that the user can't return to past objectives. Then the switch case runs the task belonging to that 
	 * command and moves the objective index along, unless it is the final dialogue, which will return true from this 
	 * event listener. 
	 * 
	 * @param commandInput The inputed command by the player, which gets compared.
	 * 
	 * @return If there is a valid objective event, to reference to the parent method that may be waiting.
	 */
	public boolean objectiveEvent(String commandInput)
	{
		// Matching is exact, so the input must be lowercase with single spaces, just as the
		// entries are written.
		int commandIndex = objectiveCommands.indexOf(commandInput);
		if (commandIndex != -1)
		{
			// This step only counts once the candy cane stage has been reached, which is objective
			// index 10. Returning before the list is trimmed keeps the command available to try
			// again later.
			if (commandInput.equals("use axe candycane") && objectiveEventIndex != 10)
			{
				NeatPrint.toConsole("If I get near I'll get electrocuted for sure.");
				return false;
			}
			// Clearing everything up to and including the match means this step and all earlier
			// steps can never fire again. Jumping ahead also drops any steps that were skipped.
			objectiveCommands.subList(0, commandIndex + 1).clear();
			switch (commandInput)
			{
				case "talk bmo":
					data.invAddItem("Note");
					NeatPrint.toConsole(data.getItem("Note").getInteraction());
					data.getNPC("BMO").nextDialog();
					data.getNPC("BMO").nextDescription();
					objectiveEventIndex = 1;
					break;
				case "talk bananaguards":
					data.getNPC("BananaGuards").nextDialog();
					objectiveEventIndex = 2;
					break;
				case "give moneybag bananaguards":
					data.getNPC("BMO").nextDialog();
					data.getNPC("BMO").nextDescription();
					data.getNPC("BananaGuards").nextDialog();
					data.invRemoveItem("moneybag");
					NeatPrint.toConsole("\"Hello again guys!\" You say, carrying some dosh.\n"
									+ "\n"
									+ "\"Hey Finn, like we said, we cant make exceptions for anyo-\"" + " Before the "
									+ "Banana Guard could finish his sentence, his eyes dart and the bag of money you're "
									+ "carrying.\n"
									+ "\n"
									+ "\"Woah!!\" They both exclaim, \"Whats the occasion for all this loot??\"\n"
									+ "\n"
									+ "As a reply to their question, you simply hand over the large bag and drop it in their "
									+ "arms.\n"
									+ "\n"
									+ "\"WOAHHHH, You're giving us this?\" They say, starstruck.\n"
									+ "\n"
									+ "\"Yep, I just has some leftover cash so thought I'd give it to the "
									+ "first person I saw... or something\" You say suspiciously.\n"
									+ "\n"
									+ "But they don't pick up on your awkward tone, they're too fixated on the "
									+ "money.\n"
									+ "\n"
									+ "\"THANKS FINN!!\" They shout, before running off, completely forgetting their royal "
									+ "duties.\n"
									+ "\n"
									+ "Well, guess that's that.");
					// toggleLocked flips the lock rather than setting it. This runs only once,
					// because the command has just been removed from the list.
					data.getRoom("cc").toggleLocked();
					data.getNPC("BananaGuards").nextDialog();
					data.getNPC("BananaGuards").nextDescription();
					objectiveEventIndex = 3;
					break;
				case "take key":
					objectiveEventIndex = 4;
					break;
				case "talk princessbubblegum":
					data.invAddItem("Amulet");
					NeatPrint.toConsole(data.getItem("Amulet").getInteraction());
					data.getNPC("PrincessBubblegum").nextDialog();
					objectiveEventIndex = 5;
					break;
				case "talk flameprincess":
					data.invAddItem("Key");
					NeatPrint.toConsole(data.getItem("Key").getInteraction());
					data.getNPC("FlamePrincess").nextDialog();
					objectiveEventIndex = 6;
					break;
				case "take minisun":
					objectiveEventIndex = 7;
					break;
				case "use amuletwaterbucket minisun":
					NeatPrint.toConsole("You drench the water over the Artifact. Steam instantly hisses and fills the "
									+ "room. It feels like a sauna. You start coughing as a reaction and try swatting "
									+ "the air around you. After a few seconds the vapor subsides and any trace of "
									+ "moisture evaporates without a trace.\n"
									+ "\n"
									+ "You open your eyes and look down to see the previously glowing ball become "
									+ "some blackened rock of crust and cracks. Through the glowing cracks you see the "
									+ "energy concealed, trying to get out.\n"
									+ "\n"
									+ "It seems you can pick it up now, although I'm not sure how long this form will "
									+ "last.\n"
									+ "\n"
									+ "CoolMiniSun has been added to the room!");
					// The water-filled amulet bucket is swapped for the empty one, and the room's
					// MiniSun is replaced by the cooled one.
					data.getInventory().removeItem(data.getItem("AmuletWaterBucket"));
					data.getInventory().addItem(data.getItem("AmuletBucket"));
					data.currentRoomRemoveItem("Minisun");
					data.currentRoomAddItem("CoolMinisun");
					objectiveEventIndex = 8;
					break;
				case "take coolminisun":
					objectiveEventIndex = 9;
					break;
				case "give coolminisun princessbubblegum":
					NeatPrint.toConsole("\"Hey PB, I have what you needed.\"\n"
									+ "\n"
									+ "Without replying or taking her focus away from her work, "
									+ "she puts her hand out as if expecting you to just place the "
									+ "relic in her hand... so you do just that.\n"
									+ "\n"
									+ "You give PB the Minisun... such power of heat and fire.. what could she possible "
									+ "need such a dangerous item for.\n"
									+ "\n"
									+ "But just before you can finish this thought, PB gets up and heads to a fridge. "
									+ "She takes out a.. bagel?\n"
									+ "\n"
									+ "The princess then merely hovers the portable star over the bagel and it lightly "
									+ "toasts it.\n"
									+ "\n"
									+ "The room smells faintly like a bakery.\n"
									+ "\n"
									+ "\"Thanks Finn!\" She says while stuffing her face, \"You can never beat that Fire "
									+ "Kingdom flavour\".\n"
									+ "\n"
									+ "You look blank...\n"
									+ "\n"
									+ "\"Anyway, good luck finding Jake\" She mumbles while finishing her bite," 
									+ "\" I'm going to stop work for now. If you need me I'll be somewhere in the Candy "
									+ "Kingdom, byeeeeeeeeeeeeee\"\n"
									+ "\n"
									+ "Princess Bubblegum leaves the Minisun on her desk and turns all her machines off "
									+ "before leaving the lab. The power is now off.");
					data.invRemoveItem("coolminisun");
					data.currentRoomAddItem("coolminisun");
					data.getCurrentRoom().removeNPC(data.getNPC("PrincessBubblegum"));
					data.getRoom("cc").addNPC(data.getNPC("PrincessBubblegum"));
					// This is a toggle, so PrincessBubblegum becomes movable only if she could not
					// move before.
					data.getNPC("PrincessBubblegum").toggleMoveable();
					data.getNPC("PrincessBubblegum").nextDialog();
					data.getNPC("PrincessBubblegum").nextDescription();
					// This is called twice on purpose, so the candy cane description moves forward
					// two steps. It still stops at the last description.
					data.getItem("CandyCane").nextDescription();
					data.getItem("CandyCane").nextDescription();
					data.getItem("BigMachine").nextDescription();
					data.getItem("SmallMachine").nextDescription();
					data.getItem("GlowyMachine").nextDescription();
					data.getItem("MachineMachine").nextDescription();
					objectiveEventIndex = 10;
					break;
				case "use axe candycane":
					NeatPrint.toConsole("You swing your axe with all your might until the gigantic CandyCane topples "
									+ "to the ground. The wires it was carrying get ripped from walls and bring "
									+ "debris along with part of the wall itself. This can't be legal...");
					data.currentRoomRemoveItem("CandyCane");
					data.currentRoomAddItem("FallenCandyCane");
					objectiveEventIndex = 11;
					break;
				case "take fallencandycane":
					data.getItem("FallenCandyCane").nextDescription();
					objectiveEventIndex = 12;
					break;
				case "use fallencandycane river":
					NeatPrint.toConsole("You dip the crook of the CandyCane into the river and fish around until it "
									+ "catches on the strange object. With a heave you pull it up onto the bank. It's "
									+ "a big, soggy, woolly... sweater?\n"
									+ "\n"
									+ "Sweater has been added to the room!");
					// The candy cane hooks the sweater out of the river, so the next step can take it.
					data.currentRoomAddItem("Sweater");
					objectiveEventIndex = 13;
					break;
				case "take sweater":
					data.getRoom("r").removeItem(data.getItem("StrangeObject"));
					objectiveEventIndex = 14;
					break;
				case "inspect ice":
					objectiveEventIndex = 15;
					break;
				case "use coolminisun ice":
					NeatPrint.toConsole("You take out the Minisun and hold it close to the ice. As you're waiting for "
									+ "the humungous chunk of ice to slowly melt away the Minisun begins to shake and "
									+ "glow brightly.\n"
									+ "\n"
									+ "I think the effects of the water bucket has began to wear off!\n"
									+ "\n"
									+ "Before you can even assess the situation, the heat breaks out of its crust and "
									+ "literally explodes, destroying the ice.... and itself in the process. I don't "
									+ "think that relics ever had to endure these kinds of drastic temperature changes"
									+ " before..\n"
									+ "\n"
									+ "Opps.");
					data.getCurrentRoom().removeItem(data.getItem("Ice"));
					data.getInventory().removeItem(data.getItem("CoolMinisun"));
					// Melting the ice flips the lock on "ikc".
					data.getRoom("ikc").toggleLocked();
					objectiveEventIndex = 16;
					break;
				// Both final talks return true before setObjectiveIndex runs, so the stored
				// objective stays at its last value.
				case "talk jake": // cascading logic, if these expressions are true, a final output can be expressed in 
				case "talk iceking": // the parser.
					return true;
				default:
					break;
			}
			// After every handled step, the shared objective index is updated to match this
			// listener's progress.
			data.setObjectiveIndex(objectiveEventIndex);
		}
		return false;
	}

	/**
	 * Keeps "fk" unlocked exactly while some form of the amulet is held, and "ik" unlocked exactly
	 * while the sweater is held. Because toggleLocked flips the state, each condition checks the
	 * current lock first; without that check, calling this every turn would flip the lock back and
	 * forth.
	 */
	public void checkEvents()
	{
		// Two if statements to handle the unlocking and locking of the Flame Kingdom, depending on if the user has 
		// an amulet in their inventory.
		if ((data.getInventory().inInventory(data.getItem("Amulet")) || data.getInventory().inInventory(data.getItem("AmuletBucket")) || data.getInventory()
			.inInventory(data.getItem("AmuletWaterBucket"))) && data.getRoom("fk").isLocked()) // if the player currently has the amulet
			data.getRoom("fk").toggleLocked();
		if (!data.getInventory().inInventory(data.getItem("Amulet")) && !data.getInventory().inInventory(data.getItem("AmuletBucket")) && !data.getInventory()
			.inInventory(data.getItem("AmuletWaterBucket")) && !data.getRoom("fk").isLocked()) // if the player doesn't have the amulet
			data.getRoom("fk").toggleLocked();
		// Two if statements to handle the unlocking and locking of the Ice Kingdom, depending on if the user has a 
		// sweater in their inventory.
		if (data.getInventory().inInventory(data.getItem("Sweater")) && data.getRoom("ik").isLocked())
			data.getRoom("ik").toggleLocked();
		if (!data.getInventory().inInventory(data.getItem("Sweater")) && !data.getRoom("ik").isLocked())
			data.getRoom("ik").toggleLocked();
	}

	/**
	 * Moves an NPC out of the current room.
	 * 
	 * Uses the current room as a reference point. If an NPC there can be moved, then it will jump from the current room 
	 * to another room in its area, by running the npcRandomMovement method.
	 */
	public void npcRandomMovementEvent()
	{
		data.npcRandomMovement(data.getCurrentRoom());
	}

	/**
	 * Checks if an item can be dropped in the current room. If true then the item is dropped like usual, however if false, 
	 * the item cannot be dropped and the drop command is terminated.
	 * 
	 * @param itemID The Item to attempt to drop.
	 * 
	 * @return If the item was dropped successfully, if the method returns true.
	 */
	public boolean dropEvent(String itemID)
	{
		// The IDs are compared in lowercase, so callers must pass lowercase item IDs.
		switch (itemID)
		{
			case "amulet":
			case "amuletbucket":
			case "amuletwaterbucket":
				// Rooms come from a single map, so comparing references identifies the room.
				if (data.getCurrentRoom() == data.getRoom("fk") || data.getCurrentRoom() == data.getRoom("rr"))
				{
					NeatPrint.toConsole("If you drop this you will fry!");
					return false;
				}
				break;
			case "sweater":
				if (data.getCurrentRoom() == data.getRoom("ik") || data.getCurrentRoom() == data.getRoom("ikc"))
				{
					NeatPrint.toConsole("If you drop this you will freeze!");
					return false;
				}
				break;
		}
		return true;
	}

	/**
	 * Executes an event upon entry to the current room, so the switch case must reference the current room object.
	 */
	public void roomEvent()
	{
		String currentRoomID = data.getCurrentRoom().getID();
		switch (currentRoomID)
		{
			case "fk": // an if statement within both cases refer to the same action prompted by the room entered.
			case "rr":
				if (data.getInventory().inInventory(data.getItem("waterbucket")))
				{
					data.invRemoveItem("waterbucket");
					data.invAddItem("bucket");
					NeatPrint.toConsole("Your Water Bucket evaporated from the heat!");
				}
				break;
			// The player never stays in "pr". They are sent to a random visited room, and the
			// "egg" NPC is placed there. setRandomRoom leaves out "pr", and goBack refuses to
			// return to it.
			case "pr":
				data.setRandomRoom();
				data.getCurrentRoom().addNPC(data.getNPC("egg"));
				System.out.println(data.getCurrentRoom().getName());
				break;
			case "glwarp":
				// "gl" is pushed on top of "glwarp", which stays in the stack below it. goBack
				// will not step back onto "glwarp".
				data.setCurrentRoom(data.getRoom("gl"));
				NeatPrint.toConsole("It appears you're back in the " + data.getCurrentRoom().getName() + ".");
				break;
		}
	}

	/**
	 * Executes an event to unlock a particular room, by reference to which room the player is currently in. Inputted to 
	 * in case of the location of the door depending on the current room.
	 * 
	 * @param direction The direction to an adjacent room if the room is locked.
	 */
	public void unlockEvent(String direction)
	{
		String currentRoomID = data.getCurrentRoom().getID();
		switch (currentRoomID)
		{
			case "ck":
				// The key is used up, and only when going west. A second door needs a second key.
				if (data.getInventory().inInventory(data.getItem("key")) && data.getRoom("l").isLocked() && direction.equals("west"))
				{
					data.getRoom("l").toggleLocked();
					data.getInventory().removeItem(data.getItem("key"));
					NeatPrint.toConsole("You use the key on the door. It unlocked!");
				}
				break;
			case "fk":
				if (data.getInventory().inInventory(data.getItem("key")) && data.getRoom("rr").isLocked() && direction.equals("west"))
				{
					data.getRoom("rr").toggleLocked();
					data.getInventory().removeItem(data.getItem("key"));
					NeatPrint.toConsole("You use the key on the door. It unlocked!");
				}
				break;
		}
	}
}
