package swag.fox;

/**
 * The Command class holds one command typed by the player, as the Parser has read it: the command word and up to two
 * arguments, all in lower case.
 * 
 * An argument that the command doesn't take is null.
 * 
 * @see Parser, CommandProcessor
 */
public class Command
{
    /**
     * Set only by the constructors and never changed afterwards. The getters return exactly what
     * was given.
     */
    private String commandWord;
    private String firstArgument;
    private String secondArgument;

    /**
     * A constructor for a command with no arguments.
     * 
     * @param commandWord The command word.
     */
    public Command(String commandWord)
    {
        // Each argument the command doesn't take is passed as null, which the getters then report
        // as "none".
        this(commandWord, null, null);
    }

    /**
     * A constructor for a command with one argument.
     * 
     * @param commandWord The command word.
     * @param firstArgument The command's argument.
     */
    public Command(String commandWord, String firstArgument)
    {
        // The second argument is null, so a one-argument command reads the same as one built with
        // all three values.
        this(commandWord, firstArgument, null);
    }

    /**
     * A constructor for a command with two arguments.
     * 
     * @param commandWord The command word.
     * @param firstArgument The command's first argument.
     * @param secondArgument The command's second argument.
     */
    public Command(String commandWord, String firstArgument, String secondArgument)
    {
        this.commandWord = commandWord;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    /**
     * Returns the command word.
     * 
     * @return The command word, as a String.
     */
    public String getCommandWord()
    {
        return commandWord;
    }

    /**
     * Returns the first argument.
     * 
     * @return The first argument, or null if there is none.
     */
    public String getFirstArgument()
    {
        return firstArgument;
    }

    /**
     * Returns the second argument.
     * 
     * @return The second argument, or null if there is none.
     */
    public String getSecondArgument()
    {
        return secondArgument;
    }
}
