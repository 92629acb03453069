/*
 * One best-results row: a player name, a score shown as a time, and a flag.
 */
package dormerix.kartmania;

public final class ResultEntry
{
	/**
	 * Achtung! long, not int!
	 */
	public long		score;
	public String	name;
	public boolean	flagged;
	
	public ResultEntry(BestResultsStore store)
	{
		flagged = false;
	}
}
