/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.IndexBuffer,
 * written for KartMania. It renders nothing.
 */
package javax.microedition.m3g;

public abstract class IndexBuffer extends Object3D {
}
