/*
 * Holds shared, mutable layout values: font files and offsets, edge offsets, border and gap sizes.
 * It also holds the margins and height that the menu screens pass to their Menu constructors.
 */
package dormerix.kartmania;

public final class Dimens
{
	public static int fontOffsetX = -6;
	public static int fontOffsetY = -7;
	
	public static String fontPath = "/kimberly.fte";
	public static String fontImagePath = "/kimberly.png";
	public static int fontSpacing = -4;
	
	public static int offsetLeft = 0; 
	public static int offsetTop = 0;
	public static int offsetRight = 0; 
	public static int offsetBottom = 0;
	
	public static int borderSize = 3;
	
	public static int smallGap = 6;
	
	public static int marginX = 5;
	public static int marginY = 80;
	
	public static int menuHeight = 170;
}
