/*
 * Groups particles that share one image and one alpha-blended appearance that ignores depth.
 * Particles are drawn from a static pool common to all batches. resetPool rewinds the pool so
 * later batches reuse existing Particle objects, which means batches built before a reset must
 * stop updating once new ones take their particles. update advances the visible particles and
 * respawns hidden ones in proportion to the elapsed time.
 */
package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Transform;

public final class SpriteBatch {
	// Sprites are shared between batches and handed out from this pool
	private static Vector pool;
	private static int poolIndex;
	private Vector sprites;
	private Appearance appearance;
	public float spawnRate;
	private int particlesPerSecond;
	public Image2D image;

	public static void resetPool() {
		poolIndex = 0;
	}

	public SpriteBatch(Image2D image2d, int i)
    {
		sprites = new Vector();
		appearance = new Appearance();
		spawnRate = 0.15F;
		particlesPerSecond = 20;
		image = image2d;
		CompositingMode compositingmode = new CompositingMode();
		compositingmode.setBlending(CompositingMode.ALPHA);
		// With depth test and write off, overlapping translucent sprites cannot hide one another.
		compositingmode.setDepthTestEnable(false);
		compositingmode.setDepthWriteEnable(false);
		appearance.setCompositingMode(compositingmode);
		for (int j = 0; j < i; j++) {
			Particle sprite;
			if (poolIndex == pool.size()) {
				sprite = new Particle(this);
				pool.addElement(sprite);
			} else
				sprite = (Particle) pool.elementAt(poolIndex);
			// Rebinds a reused particle to this batch.
			sprite.reset(this);
			poolIndex++;
			sprites.addElement(sprite);
		}

	}

	public final Appearance getAppearance() {
		return appearance;
	}

	public final void update(float f, Transform transform, float f1)
    {
		for (int i = 0; i < sprites.size(); i++) {
			Particle sprite = (Particle) sprites.elementAt(i);
			if (sprite.visible)
				sprite.update(f);
		}

		// Spawn as many inactive sprites as the elapsed time allows
		int j = (int) (f1 * f * particlesPerSecond);
		Transform transform1 = transform;
		int k = j;
		for (int l = 0; l < sprites.size() && k > 0; l++) {
			Particle sprite1 = (Particle) sprites.elementAt(l);
			if (!sprite1.visible) {
				k--;
				// The flag alternates with the slot index, so even and odd slots spawn
				// differently.
				sprite1.spawn(transform1, l % 2 == 0);
			}
		}

	}

	static {
		pool = new Vector();
		poolIndex = 0;
	}
}
