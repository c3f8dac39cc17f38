package swag.fox;

/**
 * The Item class. Tasked mainly to be a storage unit for items to be stored, as well as being represented in the game.
 * 
 * Objects of this type can be picked up and stored in the Inventory object given to the user. They are also stored in 
 * the room they are placed in.
 * 
 * The items themselves have an interaction output, which is displayed if there is an associated event to that 
 * particular item.
 * 
 * With items, I've added the ability to incrementally change the description of a particular item, by moving 
 * through the array, depending on the index. The nextDescription() and getDescription() have an important part, the 
 * integer storing the index of the array. The index only moves forward if the item has any description left to 
 * display; otherwise it stays on the last entry.
 * 
 * @see Room, NPC
 */
public class Item
{
	private String id;
	private String name;
	private String[] descriptions;
	private String interaction;
	private int weight;
	private int	descriptionIndex;

	/**
	 * A constructor for the Item class.
	 * 
	 * This constructor creates the Item object, setting the various fields that are then used within the game.
	 * 
	 * @param id The ID of the particular item.
	 * @param name The name of the particular item.
	 * @param weight The weight of the item, -1 if it is immovable.
	 * @param descriptions The descriptions of the item, in the order they are shown.
	 * @param interaction The interaction or result of item pickup, null if none.
	 */
	public Item(String id, String name, int weight, String[] descriptions, String interaction)
	{
		this.id = id;
		this.name = name;
		this.descriptions = descriptions;
		this.interaction = interaction;
		this.weight = weight;
		descriptionIndex = 0;
	}

	/**
	 * Returns the identifier of the particular item.
	 * 
	 * @return The item ID, as a String.
	 */
	public String getID()
	{
		return id;
	}

	/**
	 * Returns the name of the particular item.
	 * 
	 * @return The item name, as a String.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Returns the description of the particular item, based on the index stored.
	 * 
	 * @return The description of the particular item, as a String.
	 */
	public String getDescription()
	{
		// The index never goes past the last entry, but an empty descriptions array makes this
		// throw ArrayIndexOutOfBoundsException.
		return descriptions[descriptionIndex];
	}

	/**
	 * Returns the interaction or result of item pickup, which can be null.
	 * 
	 * @return The item interaction, as a String.
	 */
	public String getInteraction()
	{
		return interaction;
	}

	/**
	 * Returns the weight of the particular item.
	 * 
	 * @return The item weight, represented as an integer.
	 */
	public int getWeight()
	{
		return weight;
	}
	
	/**
	 * Moves to the next description of the provided item.
	 */
	public void nextDescription()
	{
		// With 3 descriptions, the index goes 0, then 1, then 2, and stays at 2 on later calls.
		if (!isMaxIndex()) // if the item has more lines to display
			descriptionIndex++;
	}

	/**
	 * Returns a boolean to represent whether the item is immovable or not.
	 * 
	 * An item with a weight of -1 is treated as immovable.
	 * 
	 * @return The true/false boolean statement.
	 */
	public boolean isImmovable()
	{
		if (weight == -1)
			return true;
		return false;
	}
	
	/**
	 * Returns a boolean to check if the incremental item description is at the max.
	 * 
	 * @return If the index is at the last entry of the array.
	 */
	private boolean isMaxIndex()
	{
		// An empty array counts as already at the max, because -1 is not greater than 0.
		if (descriptionIndex < descriptions.length - 1)
			return false;
		return true;
	}
}
