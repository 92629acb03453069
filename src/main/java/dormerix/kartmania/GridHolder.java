/*
 * Holds no state; its constructor takes a two-dimensional MeshBuffer array.
 */
package dormerix.kartmania;

public final class GridHolder {

    public GridHolder( MeshBuffer[][] grids ) {
    }
}
