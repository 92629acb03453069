package dormerix.kartmania;

// The order of a QuickSortVector: isLess puts a before b.
public interface ElementComparator {
	boolean isLess(Object a, Object b);

	boolean isGreater(Object a, Object b);
}
