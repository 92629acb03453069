package dormerix.kartmania;

import javax.microedition.m3g.Transform;

// The identity placement of the race scene.
public final class BaseTransform extends Transform {
}
