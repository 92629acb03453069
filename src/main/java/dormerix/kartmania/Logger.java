/*
 * Writes tagged, timestamped messages to standard output and, for screen messages, into an
 * in-memory list that keeps the newest entry first.
 */
package dormerix.kartmania;

import java.util.Vector;

public final class Logger {
	private static Vector logBuffer = new Vector();
	
	public static final int LOG_ERROR = 0x4;
	public static final int LOG_WARNING = 0x8;
	public static final int LOG_INFO = 0x10;
	public static final int LOG_DATA = 0x20;
	public static final int LOG_BINARY_TRANSFER = 0x40;
	public static final int LOG_SCREEN = 0x80;
	
	public static void log(int type, String message) {
		String s;
		// The prefix matches exact type values only; a combined mask such as LOG_ERROR|LOG_SCREEN
		// gets an empty prefix but is still printed and buffered.
		switch (type) {
		case( LOG_ERROR ):
			s = "Error: ";
			break;
		case( LOG_WARNING ):
			s = "Warning: ";
			break;
		case( LOG_INFO ):
			s = "Info: ";
			break;
		case( LOG_DATA ):
			s = "Game data: ";
			break;
		case( LOG_BINARY_TRANSFER ):
			s = "BT: ";
			break;
		case( LOG_SCREEN ):
			s = "Screen: ";
			break;
		default:
			s = "";
		}

		// Console lines carry the low 16 bits of the millisecond clock, and screen lines the low
		// 20 bits; LOG_DATA on its own is neither printed nor buffered.
		if ((type & (LOG_BINARY_TRANSFER | LOG_WARNING | LOG_ERROR | LOG_INFO)) != 0)
			System.out.println( s +(System.currentTimeMillis()&0xffff)+": "+message );
		
		if ((type & LOG_SCREEN) != 0 )
			logBuffer.insertElementAt( s + (System.currentTimeMillis()&0xfffff) + ": " + message, 0);
	}

}
