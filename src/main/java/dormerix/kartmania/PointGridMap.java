/*
 * Maps track points onto a grid of about 48 by 48 units using each point's x and z coordinates.
 * The constructor finds their bounding box, shifts it so that it starts at zero and scales each
 * axis separately. setCellValue stores one int per cell in an array of the requested size.
 */
package dormerix.kartmania;

import java.util.Vector;

public final class PointGridMap {
	
    private float   gridWidth = 48.0f;
    private float   gridHeight = 48.0f;
    private boolean active = true;
    
    private int[] cellValues = null;
	private int   pointCount;
	private int[][] scaledPoints = null;
	
	private int offsetX;
	private int minX;
	private int maxX;
	
	private int offsetY;
	private int minY;
	private int maxY;
	
	private float scaleX;
	private float scaleY;
	
	public final void deactivate() {
		active = false;
	}

    public PointGridMap(int cellsToTake, Vector points) {
    	cellValues = new int[cellsToTake];
    	
		// These starting bounds assume that coordinates lie within plus or minus 65535.
		minY = 0xffff;
		minX = 0xffff;
		
		maxY = -0xffff;
		maxX = -0xffff;
		
		pointCount = points.size();
		scaledPoints = new int[2][pointCount];
		
		for( int i = 0; i < pointCount; i++ ) {
			TrackPoint point = (TrackPoint)points.elementAt(i);
			int pX = (int)point.position[0];
			int pY = (int)point.position[2];
			
			scaledPoints[0][i] = pX;
			scaledPoints[1][i] = pY;
			
			if (pX < minX)
				minX = pX;

			if (pY < minY)
				minY = pY;

			if (pX > maxX)
				maxX = pX;

			if (pY > maxY)
				maxY = pY;
		}
		
		offsetX = -minX;
		offsetY = -minY;
		
		int ax = (maxX-minX);
		int az = (maxY-minY);
		
		scaleX = gridWidth / ax;
		scaleY = gridHeight / az;
		
		// Each compound assignment truncates to int. For example, x spanning -100 to 140 gives
		// scaleX 0.2, so x = 20 becomes 120 and then 24.
		for( int i = 0; i < pointCount; i++ ) {
			scaledPoints[0][i] += offsetX;
			scaledPoints[1][i] += offsetY;
			scaledPoints[0][i] *= scaleX;
			scaledPoints[1][i] *= scaleY;
		}
	}
    
    public final void setCellValue( int cellId, int value ) {
    	// Ids beyond the end of the array are ignored.
    	if (cellId < cellValues.length)
    		cellValues[cellId] = value;
    }

}
