package swag.fox;

/**
 * The Game class is the class which will start up the execution of the entire program.
 * 
 * Game is the very top-level class and if running as a standalone program there needs to be one Game 
 * object created to get the whole game running. The game then calls the parser for every command 
 * needed to process the entire game.
 * 
 * As Game is hierarchically above most of the other classes, it holds the instance of the parser,
 * which will then hold the instances of the classes that parser references instances of.
 * 
 * From here, I am able to reference any instances of any class freely from here as required, whether
 * it be the Parser or the CommandProcessor.
 * 
 * @see Parser
 */

public class Game
{
    private DataManager data = new DataManager();
	private Parser parser;
	private CommandProcessor process;
	private CommandList commandList = new CommandList();

	/**
	 * A constructor for the Game class.
	 * 
	 * Initialises the parser and the command processor with the game data.
	 */
	public Game()
	{
		// The parser and the processor share the same DataManager and CommandList, so changes made
		// by one are seen by the other.
		parser = new Parser(data, commandList);
		process = new CommandProcessor(data, commandList);
	}

	public static void main(String[] args)
	{
		Game game = new Game();
		game.play();
	}
	
	/**
	 * Main play routine.  Loops until end of play.
	 */
	public void play()
	{
		NeatPrint.toConsole(data.getWelcome());
		process.printCurrentRoomInfo();

		boolean finished = false;
		// The game runs until processCommand returns true. Each iteration handles exactly one
		// command.
		while (!finished)
		{
			Command command = parser.getCommand();
			finished = process.processCommand(command);
		}
		NeatPrint.toConsole("Thanks for playing!");
	}
	
}
