package swag.fox;

/**
 * Static class to control output to the console, part of its functionality is to print
 * text in a scrolling way whose speed can be changed
 *
 */
public class NeatPrint
{
    //maximum number of characters on a line of console output
    private static final int consoleCharWidth = 80;

    /**
     * These defaults match the "medium" setting in setScrollSpeed.
     */
    private static int charSleep = 15;
    private static int pointSleep = 300;

    private static boolean doScrollPrint = true;

    private static final boolean doCustomSpacing = true;

    /**
     * Prints the provided String to the console using a variety of states that
     * will control the mode in which it appears on screen
     * 
     * @param output is the String that will be printed to the console
     */
    public static void toConsole(String output) {
        output = toSpacedString(output);

        if (doScrollPrint) {
            char[] charOutput = output.toCharArray();

            for (char letter : charOutput) {
                System.out.print(letter);

                // Punctuation gets the longer pause on top of the normal per-character sleep, so
                // at "medium" a full stop holds for 315 ms.
                if (letter == '.' || letter == ',' || letter == '!' || letter == '?') {
                    try {
                        Thread.sleep(pointSleep);
                    }
                    catch (InterruptedException e) {
                        // Restoring the interrupt flag lets the caller see the interrupt; the loop
                        // still prints the remaining characters, just without pausing.
                        Thread.currentThread().interrupt();
                    }
                }
                try {
                    Thread.sleep(charSleep);
                }
                catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // The newline is printed with no sleep so the scrolled text ends the same way as the
            // println path.
            System.out.print("\n");
        }
        else {
            System.out.println(output);
        }
    }

    /**
     * Provided with a String argument, will replace spaces with newlines so
     * it can be displayed without cutoff on screen
     * 
     * @param unspaced is the original string
     * @return spaced is a String where no line exceeds the consoleCharWidth
     */
    public static String toSpacedString(String unspaced) {
        String spaced = "";

        if (doCustomSpacing) {
            // Paragraphs are split first so a blank line survives; splitting on "\n" alone would
            // leave empty strings that turn into extra blank lines.
            String[] perPara = unspaced.split("\n\n");
            for (String para : perPara) {
                String[] perLine = para.split("\n");
                for (String line : perLine) {
                    String[] perWord = line.split(" ");
                    int charCount = 0;
                    for (String word : perWord) {
                        charCount += word.length() + 1;
                        // charCount includes the trailing space of every word so far, so a line
                        // only grows while words plus spaces stay under 80; with 75 characters
                        // used, a 5 letter word makes 81 and starts a new line.
                        if (charCount < consoleCharWidth) {
                            spaced += word + " ";
                        }
                        else {
                            // Trimming first drops the space left after the previous word, so no
                            // line ends in a space before the newline.
                            spaced = spaced.trim() + "\n" + word + " ";
                            // The new line starts its count with just this word and its space, so
                            // a single word of 80 or more characters still gets its own line
                            // unbroken.
                            charCount = word.length() + 1;
                        }
                    }
                    // Each original single newline is kept as a line break after wrapping, so
                    // wrapping only adds breaks and never joins the player's lines.
                    spaced = spaced.trim() + "\n";
                }
                // Trimming here would remove the single "\n" just added, so paragraphs end up
                // separated by exactly one blank line.
                spaced = spaced.trim() + "\n\n";
            }
            // The loop appends a trailing "\n\n" to each paragraph, so this strips exactly those two
            // characters; a message of blank lines alone splits into no paragraphs and stays empty.
            spaced = spaced.substring(0, Math.max(0, spaced.length() - 2));
        }
        else {
            spaced = unspaced;
        }
        return spaced;
    }

    /**
     * Checks if the provided String is a string corresponding to a scroll speed
     * 
     * @param input is the String argment to check
     * @return true if its one of the four options, false otherwise
     */
    public static boolean isSpeed(String input) {
        // This list must stay in step with the cases in setScrollSpeed, since the parser only
        // passes on speeds this method accepts.
        if (input.equals("slow")
            || input.equals("medium")
            || input.equals("fast")
            || input.equals("off")) {
            return true;
        }
        return false;
    }

    /**
     * Edits NeatPrint's static variables related to the scroll-print behaviour
     * based on the provided String
     * 
     * @param input is the name of the scroll speed to use
     * @return true if the argument is valid, false otherwise
     */
    public static boolean setScrollSpeed(String input)
    {
        switch (input) {
            case "slow":
                NeatPrint.doScrollPrint = true;
                NeatPrint.charSleep = 30;
                NeatPrint.pointSleep = 600;
                return true;
            case "medium":
                NeatPrint.doScrollPrint = true;
                NeatPrint.charSleep = 15;
                NeatPrint.pointSleep = 300;
                return true;
            case "fast":
                NeatPrint.doScrollPrint = true;
                NeatPrint.charSleep = 5;
                NeatPrint.pointSleep = 100;
                return true;
            case "off":
                // Sleep values are left alone, so switching back on with a named speed sets them
                // fresh anyway.
                NeatPrint.doScrollPrint = false;
                return true;
            default:
                return false;
        }
    }
}
