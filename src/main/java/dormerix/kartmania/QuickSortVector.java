/*
 * A Vector that sorts itself in place by quicksort, ordering elements with the supplied
 * comparator's isLess and isGreater; sort must be called explicitly.
 */
package dormerix.kartmania;

import java.util.Vector;

public final class QuickSortVector extends Vector {
	private ElementComparator comparator;

	public QuickSortVector(ElementComparator elementComparator) {
		comparator = elementComparator;
	}

	public final void sort() {
		quickSort(0, size() - 1);
	}

	private void quickSort(int left, int right) {
		int i = left;
		// Recurses on the left partition and loops on the right one by advancing i.
		while (right > i) {
			// The last element of the range is the pivot.
			Object obj = elementAt(right);
			int i1 = i - 1;
			int j = right;
			do {
				do {
					i1++;
				} while (comparator.isLess(elementAt(i1), obj));
				do
					if (j <= 0)
						break;
				while (!comparator.isGreater(elementAt(--j), obj));
				if (i1 >= j)
					break;
				swap(i1, j);
			} while (true);
			// Puts the pivot at its final position i1.
			swap(i1, right);
			quickSort(i, i1 - 1);
			i = i1 + 1;
		}
	}

	private void swap(int i, int j) {
		Object temp = elementAt(i);
		setElementAt(elementAt(j), i);
		setElementAt(temp, j);
	}
}
