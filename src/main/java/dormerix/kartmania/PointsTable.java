/*
 * Twelve non-increasing point values, twenty at index zero down to zeros.
 */
package dormerix.kartmania;

public final class PointsTable
{
	public static final int[] points =
	{
		20, 14, 10, 7, 5, 4, 3, 2, 1, 0, 0, 0
	};
}
