/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.World,
 * written for KartMania. It renders nothing.
 */
package javax.microedition.m3g;

public class World extends Group {
}
