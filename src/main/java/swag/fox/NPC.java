package swag.fox;

import java.util.ArrayList;
import java.util.Random;

/**
 * The NPC class is very similar to the Item class in the fact that it stores similar data. However, the key difference
 * being that the NPC stores several constructor fields for better detail-based descriptions, as well as NPC specific 
 * details.
 * 
 * To fit better with the nature of NPCs and how they differ from Items I've added more field to my class. This includes 
 * an ArrayList of boundary rooms (the rooms they can move to), dialog lines, as well as a flag signalling whether the 
 * NPC is able to move or not.
 * 
 * With npcs, i used similar logic like the Item class, using arrays to store the descriptions and dialog.
 */
public class NPC
{
	private String id;
	private String name;
	private String[] descriptions;
	private int descriptionIndex;
	private String[] dialog;
	private int dialogIndex;
	private boolean canMove;
	private ArrayList<Room> roomBoundry;
	private Random rnd;

	/**
	 * A constructor for the NPC class.
	 * 
	 * This constructor creates the NPC object, setting the various fields that are then used within the game.
	 * 
	 * @param id The ID of the particular NPC.
	 * @param name The name of the particular NPC.
	 * @param descriptions The descriptions of the NPC, in the order they are shown.
	 * @param dialog The dialog lines of the NPC, in the order they are spoken.
	 * @param canMove Whether the NPC is able to move between rooms.
	 */
	public NPC(String id, String name, String[] descriptions, String[] dialog, boolean canMove)
	{
		this.id = id;
		this.name = name;
		this.descriptions = descriptions;
		this.dialog = dialog;
		this.canMove = canMove;
		roomBoundry = new ArrayList<>();
		// Each NPC has its own Random, which is separate from the one in DataManager.
		rnd = new Random();
		descriptionIndex = 0;
		dialogIndex = 0;
	}

	/**
	 * Returns the ID of the particular NPC.
	 * 
	 * @return The NPC ID, as a String.
	 */
	public String getID()
	{
		return id;
	}

	/**
	 * Returns the name of the particular NPC.
	 * 
	 * @return The NPC name, as a String.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Moves to the next description of the NPC.
	 */
	public void nextDescription()
	{
		if (!isMaxDescriptionIndex()) // if the NPC has more lines to display
			descriptionIndex++;
	}

	/**
	 * Returns the description of the particular NPC, based on the index stored.
	 * 
	 * @return The description of the particular NPC, as a String.
	 */
	public String getDescription()
	{
		// As with dialog, the index is capped at the last entry. An empty array throws
		// ArrayIndexOutOfBoundsException.
		return descriptions[descriptionIndex];
	}

	/**
	 * Moves to the next dialog line of the NPC.
	 */
	public void nextDialog()
	{
		// Once the last line is reached, further calls keep repeating it.
		if (!isMaxDialogIndex()) // if the NPC has more lines to say
			dialogIndex++;
	}

	/**
	 * Returns the dialog of the particular NPC, based on the index stored.
	 * 
	 * @return The dialog of the particular NPC, as a String.
	 */
	public String getDialog()
	{
		return dialog[dialogIndex];
	}

	/**
	 * Returns a boolean to represent whether the NPC is able to move or not.
	 * 
	 * @return The true/false boolean statement.
	 */
	public boolean canMove()
	{
		return canMove;
	}

	/**
	 * Toggles a boolean to represent whether the NPC is able to move or not.
	 */
	public void toggleMoveable()
	{
		canMove = !canMove;
	}

	/**
	 * Adds a reference to a room to the list of boundary rooms, i.e. the rooms the NPC can move to.
	 * 
	 * @param room The Room to be added to the boundary.
	 */
	public void addBoundryRoom(Room room)
	{
		roomBoundry.add(room);
	}

	/**
	 * Returns a random room from the list of boundary rooms, i.e. one of the rooms the NPC can move to.
	 * 
	 * @return The Room to move to.
	 */
	public Room getRandomBoundryRoom()
	{
		// With no boundary rooms, nextInt(0) throws IllegalArgumentException. Any NPC that moves
		// needs at least one boundary room.
		return roomBoundry.get(rnd.nextInt(roomBoundry.size()));
	}

	/**
	 * Returns a boolean to check if the incremental description lines are at the max.
	 * 
	 * @return If the index is at the last entry of the array.
	 */
	private boolean isMaxDescriptionIndex()
	{
		if (descriptionIndex < descriptions.length - 1)
			return false;
		return true;
	}

	/**
	 * Returns a boolean to check if the incremental dialog lines are at the max.
	 * 
	 * @return If the index is at the last entry of the array.
	 */
	private boolean isMaxDialogIndex()
	{
		if (dialogIndex < dialog.length - 1)
			return false;
		return true;
	}
}
