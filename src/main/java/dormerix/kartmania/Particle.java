/*
 * Reusable sprite particle: spawn places it relative to a given transform, update grows and lifts
 * it each frame and hides it when its life runs out, and reset rebinds it to another sprite batch
 * so the object can be reused.
 */
package dormerix.kartmania;

import java.util.Random;

import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.Transform;

public final class Particle
{
	// some attributes
	public boolean visible = false;
	
	private SpriteBatch type = null;
	private Transform transform = new Transform();
	private float life = 0;
	
	private Sprite3D sprite = null;
	private float velocityY = 0;
	
	private static Random random = new Random();
	
	// constructor
	public Particle(SpriteBatch type)
	{
		this.type = type;	
		sprite = new Sprite3D(true, type.image, type.getAppearance());
	}
	
	
	// reset the particle
	public final void reset(SpriteBatch type)
	{
		visible = false;
		this.type = type;
		transform.setIdentity();
		life = 0;
		sprite.setImage(type.image);
		sprite.setAppearance(type.getAppearance());
		velocityY = 0;
	}
	
	
	// updates the particle's pseudo physics
	public final void update(float dt)
	{
		life -= dt;
		// Only the flag changes; the transform keeps growing and moving on later updates.
		if (life < 0)
			visible = false;
		
		// this is where you would handle any dynamic changes to the particles
		sprite.setAlphaFactor(1);
		transform.postScale(1 + 2 * dt, 1 + 2 * dt, 1 + 2 * dt);
		transform.postTranslate(0, velocityY * dt * 10, 0);
	}
	
	
	// spawn the particle
	public final void spawn(Transform transform, boolean left)
	{
		visible = true;
		this.transform.set(transform);
		// s lies in -0.2..0.2, so the spawn scale is 1.0 to 1.4.
		float s = 0.4f * random.nextFloat() - 0.2f;
		float oViewInCarSpace = 0.05f;

		this.transform.postTranslate(0, oViewInCarSpace, (left) ? 1 : -1);
		this.transform.postScale(1.2f + s, 1.2f + s, 1.2f + s);
		// Upward speed lies in 0..0.1; update multiplies it by 10.
		velocityY = (0.05f + (0.1f * random.nextFloat() - 0.05f));
		life = type.spawnRate;
	}
}
