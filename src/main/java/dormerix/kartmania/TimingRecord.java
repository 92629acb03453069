/*
 * Package-private mutable holder for two float values, a count and a timestamp.
 */
package dormerix.kartmania;

final class TimingRecord
{
	public float	startValue;
	public float	endValue;
	public int		count;
	public long		timestamp;
}
