package swag.fox;

import java.util.ArrayList;

/**
 * The Inventory class. It has the sole purpose of being the storage object to wrap items, stored in an arrayList.
 * However the class has a number of methods which will allow it to be altered, such as the addItem(item) method.
 * 
 * I gave the class a field of "maxWeight" so that if the player's inventory were to reach the max, they would not be 
 * able to pick up more items, indicating they would be overweight.
 */
public class Inventory
{
	private ArrayList<Item> inventory;
	private int totalWeight;
	private static final int maxWeight = 100;

	/**
	 * A constructor for the Inventory class.
	 * 
	 * Sets the inventory to be a new ArrayList, as well as setting the weight to 0.
	 */
	public Inventory()
	{
		inventory = new ArrayList<>();
		totalWeight = 0;
	}

	/**
	 * Checks if the item proposed to be added would result in the inventory being overweight.
	 * Adds the total weight of the current items and the incoming. If the two combined > maxWeight then it will 
	 * return true, indicating that the item returned an overweight value and should not be allowed to be added.
	 * 
	 * @param item The Item to be added to the inventory.
	 * 
	 * @return If the adding that item would result in the inventory being overweight.
	 */
	public boolean isOverweightIfAdd(Item item)
	{
        // Reaching the limit exactly is allowed. For example, with a total of 95, an item of
        // weight 5 gives 100 and fits, while weight 6 gives 101 and does not. An immovable item
        // with weight -1 would lower the total.
        if (totalWeight + item.getWeight() > maxWeight) // if the item hasn't been added, but will it be overweight?
			return true;
		return false;
	}

	/**
	 * Adds an item to the inventory.
	 * The item is added to the inventory, then its weight is added to the current weight recorded.
	 * 
	 * @param item The Item to be added to the inventory.
	 */
	public void addItem(Item item)
	{
		inventory.add(item);
		// Nothing checks the weight here, so the limit holds only if callers call
		// isOverweightIfAdd first.
		totalWeight += item.getWeight();
	}

	/**
	 * Removes an item from the inventory.
	 * The item is removed from the inventory, then its weight is removed from the current weight recorded.
	 * 
	 * @param item The Item to be removed from the inventory.
	 */
	public void removeItem(Item item)
	{
        // ArrayList.remove takes out only the first matching entry.
        inventory.remove(item);
		totalWeight -= item.getWeight();
	}

	/**
	 * Returns the name and weight of all items currently in the inventory, as well as the current weight out of the max.
	 * 
	 * @return A String representation of the inventory content.
	 */
	public String getInventoryContent()
	{
        if (inventory.size() == 0) // if the inventory has no items
			return "Your inventory is empty :(";
		else
		{
			// Example heading: "Items currently in your inventory: [15/100]".
			String inventoryContent = "Items currently in your inventory: " + "[" + totalWeight + "/" + maxWeight + "]"
					+ "\n"; // will include a line showing the weight.
			for (Item item : inventory)
			{
				inventoryContent += "[" + item.getWeight() + "] " + item.getName() + "\n";
			}
			return inventoryContent;
		}
	}

	/**
	 * Returns a boolean to represent if the item searched for is in the inventory.
	 * Method will be used when I want certain commands which are just related to certain items to only return 
	 * true if the item is contained within the player's inventory.
	 * 
	 * @param item The item to base the logical statement off of.
	 * 
	 * @return Whether the item is in the inventory or not, represented as a boolean.
	 */
	public boolean inInventory(Item item)
	{
		for (Item itemInv : inventory)
		{
			// Items are compared by reference, so this only finds the shared Item objects that
			// come from DataManager's map.
			if (itemInv == item)
				return true;
		}
		return false;
	}
}
