package dormerix.kartmania;

// The order of a QuickSortVector: isLess(a, b) when a goes before b,
// isGreater(a, b) when a goes before b or beside it (not after it).
public interface ElementComparator {
	boolean isLess(Object a, Object b);

	boolean isGreater(Object a, Object b);
}
