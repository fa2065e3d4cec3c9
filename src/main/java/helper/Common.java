package helper;

/**
 * Positions shared by the screens and their dialogs.
 */
public class Common {
    public static int tmpPos;
    public static int tmpItempos;
    public static int notifi;
}
