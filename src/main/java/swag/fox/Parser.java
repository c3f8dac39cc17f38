package swag.fox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Scanner;

/**
 * This parser reads user input and tries to interpret it as an "Adventure"
 * command. Every time it is called it reads lines from the terminal until
 * one can be interpreted as a command with valid arguments. It returns the
 * command as an object of class Command.
 *
 * The parser has a set of known command words. It checks user input against
 * the known commands, and if the input contains none of the known commands
 * or no valid arguments for it, it asks the user to try again.
 */

public class Parser 
{
    private Scanner reader; //the reader to interpret user input
    private CommandList commandList; //the possible commands to check input for

    private DataManager data;

    private HashMap<String, String> combineWords;
    /**
     * Create a parser to read from the terminal window.
     */
    public Parser(DataManager data, CommandList commandList) 
    {
        this.reader = new Scanner(System.in);

        this.data = data;
        this.commandList = commandList;

        initialiseNPCCombinations();
    }

    /**
     * Creates a new HashMap that has Strings that are associated with npcs for parsing
     */
    private void initialiseNPCCombinations() {
        //sepearte into multple lines to reduce width
        this.combineWords = new HashMap<String, String>() {{
            // Each key maps to exactly one following word, so a first word can start only one
            // combination.
            put("princess", "bubblegum");
            put("flame", "princess");
            put("ice", "king");
            put("banana", "guards");
            put("fire", "guard");
            put("peppermint", "butler");
            put("ember", "citizen");
            put("cinnamon", "bun");
            put("dancing", "bugs");
            put("rootbeer", "guy");
        }};
    }

    /**
     * Continually gets user input from the game using the above properties by
     * detecting for any commands that are present in the user input and
     * returning the associated Command object
     * 
     * @return Command - is the keyword combination associated with the users
     * input for the game to interpret
     */
    public Command getCommand() {
        boolean isValid = false;
        ArrayList<String> validInput = new ArrayList<String>();

        while (isValid == false) {
            String inputLine = getUserInput();
            // An empty line or runs of spaces give empty strings here; they match no command and
            // are dropped by formatInput.
            ArrayList<String> input = new ArrayList<String>(Arrays.asList(inputLine.split(" ")));

            // Word joining runs before shortcut and command matching so multi-word names such as
            // "ice king" reach the checks as the single word "iceking".
            validInput = combineWordFormater(input);

            // Shortcuts only apply to a one-word line, so they come after joining, where "north
            // west" has already become one word.
            validInput = formatIfShortcut(validInput);

            // A null here means no command or no valid argument was found; the helper methods have
            // usually already told the player why.
            validInput = formatInput(validInput);

            if (validInput == null) {
                System.out.println("Please try again."); //TODO make output dependant on whats wrong in some way?
            }
            else {
                isValid = true;
            }
        }
        
        //TODO make a better system than repetitive if statements
        if (validInput.size() == 1) {
            return new Command(validInput.get(0));
        }
        else if (validInput.size() == 2) {
            return new Command(validInput.get(0), validInput.get(1));
        }
        else if (validInput.size() == 3) {
            return new Command(validInput.get(0), validInput.get(1), validInput.get(2));
        }
        else {
            return null;
        }
    }

    /**
     * Gets user input on one line, formats and then returns it
     * 
     * @return String - is the formatted version of the users input
     */
    private String getUserInput() {
        System.out.print("> ");

        // Input is lower-cased so every match below, including the combination table and compass
        // words, can use lower-case literals.
        String inputLine = reader.nextLine().trim().toLowerCase();

        return inputLine;
    }

    /**
     * Provided with the divided input from the user, will use shortcut terms
     * if a single word is detected
     * 
     * @param input is the input to check
     * @return returns formatted input if shortcut is present or original 
     * input if its not
     */
    private ArrayList<String> formatIfShortcut(ArrayList<String> input) {
        //if shortcut is present, replace short form with full form and make it the input instead
        if (input.size() == 1 && commandList.directionShortcut(input.get(0)) != null) {
            // A shortcut's full form can be several words, so it is split like ordinary input and
            // parsed again from scratch.
            return new ArrayList<String>(Arrays.asList(
                commandList.directionShortcut(input.get(0)).split(" ")));
        }
        else {
            return input;
        }
    }

    /**
     * Provides the stripped down version of the input using the corresponding commands and
     * valid targets of the command
     * 
     * @return the valid format of the input using the correct commands and valid targets
     * of the associated command, or null if there is none
     */
    private ArrayList<String> formatInput(ArrayList<String> input) {
        //first step, strip stopwards and get if command
        ArrayList<String> output = new ArrayList<String>();

        // Words before the first known command are discarded as filler, and everything after it is
        // left in input for the argument parsers.
        while (input.size() != 0) {
            if (commandList.isValidCommand(input.get(0)) == true) {
                // Variations are replaced with the base command name, which is the name the switch
                // statements below match on.
                output.add(commandList.replaceVariation(input.get(0)));
                input.remove(0);
                break;
            }
            else {
                input.remove(0);
            }
        }

        if (output.size() == 0) {
            return null;
        }

        //if 0 requirement, done
        switch (commandList.getCommandRequirement(output.get(0))) {
            case 0:
                return output;
            case 1:
                return formatArg1(output, input);
            case 2:
                return formatArg2part1(output, input);
            default:
                return null;
        }        
    }

    /**
     * Gets the arguments if a command has one valid target requirement that
     * needs to be passed in as an argument to the corresponding command
     * 
     * @param output is the ArrayList that contains the command chosen by the
     * player
     * @param input is the ArrayList that contains all the other words for the
     * arguments
     * @return output with the argument added if found, or null if no valid 
     * argument as no valid response can be produced if it doesn't exist
     */
    private ArrayList<String> formatArg1(ArrayList<String> output, ArrayList<String> input) {
        switch (output.get(0)) {
            case "go":
                // The first word that passes the check wins and later words are ignored, so "go
                // north south" moves north.
                while (input.size() != 0) {
                    //if (specific parser check(arg1))
                    if (data.getCurrentRoom().isExit(input.get(0))) {
                        //add arg1 to output
                        output.add(input.get(0));
                        return output;
                    }
                    else {
                        //remove any other words in the parse
                        input.remove(0);
                    }
                }
                NeatPrint.toConsole("This isn't a possible exit!");
                return null;
            case "inspect":
                while (input.size() != 0) {
                    // getItem and getNPC are called for every word, including filler, so the room
                    // and inventory checks must cope with whatever those return for unknown names.
                    if (data.getInventory().inInventory(data.getItem(input.get(0))) ||
                        data.getCurrentRoom().isItemInRoom(data.getItem(input.get(0))) ||
                        data.getCurrentRoom().isNPCInRoom(data.getNPC(input.get(0)))) {    
                        //add arg1 to output
                        output.add(input.get(0));
                        return output;
                    }
                    else {
                        //remove any other words in the parse
                        input.remove(0);
                    }
                }
                NeatPrint.toConsole("You can't see something to inspect by this name.");
                return null;
            case "drop":
                while (input.size() != 0) {
                    if (data.getInventory().inInventory(data.getItem(input.get(0)))) {    
                        //add arg1 to output
                        output.add(input.get(0));
                        return output;
                    }
                    else {
                        //remove any other words in the parse
                        input.remove(0);
                    }
                }
                NeatPrint.toConsole("You don't have this item to drop!");
                return null;
            case "talk":
                while (input.size() != 0) {
                    if (data.getCurrentRoom().isNPCInRoom(data.getNPC(input.get(0)))) {    
                        //add arg1 to output
                        output.add(input.get(0));
                        return output;
                    }
                    else {
                        //remove any other words in the parse
                        input.remove(0);
                    }
                }
                NeatPrint.toConsole("You can't see someone to talk to by that name!");
                return null;
            case "take":
                while (input.size() != 0) {
                    if (data.getCurrentRoom().isItemInRoom(data.getItem(input.get(0)))) {    
                        //add arg1 to output
                        output.add(input.get(0));
                        return output;
                    }
                    else {
                        //remove any other words in the parse
                        input.remove(0);
                    }
                }
                NeatPrint.toConsole("You can't see an item like that to take!");
                return null;
            case "scrollspeed":
                while (input.size() != 0) {
                    if (NeatPrint.isSpeed(input.get(0))) {
                        //add arg1 to output
                        output.add(input.get(0));
                        return output;
                    }
                    else {
                        //remove any other words in the parse
                        input.remove(0);
                    }
                }
                NeatPrint.toConsole("Invalid speed, please chose from \'SLOW\', " + 
                    "\'MEDIUM\', \'FAST\', or \'OFF\'");
                return null;
            default:
                return null;
        }
    }

    /**
     * Parse input for first argument of 2 argument commands using 
     * formatArgs2part2() for the 2nd argument
     * 
     * @param output contains inputLines words that have already been parsed
     * @param input are the remaining words that the users inputs that haven't
     * yet been parsed
     * @return the full parsed format based on the command and all the arguments
     * available to it
     */
    private ArrayList<String> formatArg2part1(ArrayList<String> output, ArrayList<String> input) {
        //NOTE: look to the command and get what args it needs
        switch (output.get(0)) {
            case "use":
                while (input.size() != 0) {
                    //if (specific parser check(arg1))
                    if (data.getInventory().inInventory(data.getItem(input.get(0)))) {
                        //add arg1 to output
                        output.add(input.get(0));
                        //remove arg1 from remaining input
                        input.remove(0);
                        
                        return formatArg2part2(output, input);
                    }
                    else {
                        //remove any other words in the parse
                        input.remove(0);
                    }
                }
                NeatPrint.toConsole(
                    "You dont have an item like that to use.\n\n" + 
                    "Make sure you put it in the format of " +
                    "\"use <inv_item> <target>\""
                );
                //if for all input this doesnt make it, return null
                return null;
            case "give":
                while (input.size() != 0) {
                    if (data.getInventory().inInventory(data.getItem(input.get(0)))) {
                        //add arg1 to output
                        output.add(input.get(0));
                        //remove arg1 from remaining input
                        input.remove(0);
                        
                        return formatArg2part2(output, input);
                    }
                    else {
                        //remove any other words in the parse
                        input.remove(0);
                    }
                }
                NeatPrint.toConsole(
                    "You dont have an item like that to give.\n\n" + 
                    "Make sure you put it in the format of " +
                    "\"give <item> <npc>\""
                );
                //if for all input this doesnt make it, return null
                return null;
            default:
                return null;
        }
    }

    /**
     * Parse input for second argument of 2 argument commands
     * 
     * @param output contains inputLines words that have already been parsed
     * @param input are the remaining words that the users inputs that haven't
     * yet been parsed 
     * @return the full parsed format based on the command and all the arguments
     * available to it
     */
    private ArrayList<String> formatArg2part2(ArrayList<String> output, ArrayList<String> input) {
        //NOTE: look to the command and get what args it needs
        switch (output.get(0)) {
            case "use":
                while (input.size() != 0) {
                    //if (specific parser check(arg2))
                    if (data.getInventory().inInventory(data.getItem(input.get(0))) ||
                        data.getCurrentRoom().isItemInRoom(data.getItem(input.get(0)))) {
                        //add arg2 to output
                        output.add(input.get(0));
  
                        return output;
                    }
                    else {
                        //remove any other words in the parse
                        input.remove(0);
                    }
                }
                NeatPrint.toConsole(
                    "There isn't an item like that to use on.\n\n" + 
                    "Make sure you put it in the format of " +
                    "\"use <inv_item> <target>\""
                );
                //if for all input this doesnt make it, return null
                return null;
            case "give":
                while (input.size() != 0) {
                    if (data.getCurrentRoom().isNPCInRoom(data.getNPC(input.get(0)))) {
                        //add arg2 to output
                        output.add(input.get(0));

                        return output;
                    }
                    else {
                        //remove any other words in the parse
                        input.remove(0);
                    }
                }
                NeatPrint.toConsole(
                    "There isn't someone like that to give your item to.\n\n" + 
                    "Make sure you put it in the format of " +
                    "\"give <item> <npc>\""
                );
                //if for all input this doesnt make it, return null
                return null;
            default:
                return null;
        }
    }

    /**
     * Combines words provided by the player in the parse if the words are found
     * to be associated with a valid object in the HashMap
     * 
     * @param input is the unformatted input from the user
     * @return output is the formatted input after checking for any word
     * combinations in input
     */
    private ArrayList<String> combineWordFormater(ArrayList<String> input) {
        ArrayList<String> output = new ArrayList<String>();

        int index = 0;
        // The loop moves one or two words at a time, and the last word is handled first so index +
        // 1 is always a valid position in the checks below.
        while (index < input.size()) {
            //if on last word, always add
            if (input.size() == (index + 1)) {
                output.add(input.get(index));
                index++;
            }
            //if the 2 words are associated use that as output
            else if (
                combineWords.get(input.get(index)) != null &&
                combineWords.get(input.get(index)).equals(input.get(index + 1))
                ) {
                    // The two words are joined with no space, so the item and NPC names they refer
                    // to must be stored in that joined form.
                    output.add(input.get(index) + input.get(index + 1));
                    index += 2;
            }
            //extra cardinal formats
            else {
                //if one of the cardinals, as if one of the cardinals is present it might be one of the extra ones
                switch (input.get(index)) {
                    case "north":
                        // Only "north" and "south" combine with "west" or "east"; "west east"
                        // stays as two words.
                        if (input.get(index + 1).equals("west")) {
                            output.add("northwest");
                            index += 2;
                        }
                        else if (input.get(index + 1).equals("east")) {
                            output.add("northeast");
                            index += 2;
                        }
                        else {
                            output.add("north");
                            index++;
                        }
                        break;
                    case "south":
                        if (input.get(index + 1).equals("west")) {
                            output.add("southwest");
                            index += 2;
                        }
                        else if (input.get(index + 1).equals("east")) {
                            output.add("southeast");
                            index += 2;
                        }
                        else {
                            output.add("south");
                            index++;
                        }
                        break;
                    default:
                        output.add(input.get(index));
                        index++;
                }
            }
        }
        return output;
    }
}
