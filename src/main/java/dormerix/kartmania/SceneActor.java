/*
 * Abstract base for a kart in a race: it holds position, heading, steering, tilt and speed, and
 * keeps lap and timing bookkeeping. It renders a shared shadow quad plus per-model kart meshes and
 * serializes its base fields. Subclasses supply movement through update and applyControl, plus
 * setPhase, isRenderable and their own state streams. Each step goes through advance, which feeds
 * the shadow sprite the transform last set by render before the subclass moves. loadShadowMesh
 * fills the static shadow mesh shared by all actors, so it must run before render with effects
 * enabled.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

public abstract class SceneActor {
	/**
	 * setTilt caps tilt at 0.5, so the roll applied in render is at most 0.5 * 25 = 12.5 degrees
	 * about the z axis.
	 */
	private float tiltRange = 25;
	
	private Transform transform = new Transform();
	private int modelIndex = 0;
	public int type = -1;
	public int stateFlag = -1;
	
	float        heightOffset = 0;
	protected float accelerationFactor = 0.5f;
	protected float steerAngle = 0;
	
	float heading = 0;
	
	public float		weight = 1;
	public float		displacement = 0;
	float[]				position     = new float[3];
	float				speed        = 0;
	float				turnRate     = 0;

	public byte  lapCount      = 0;//current lap
	/**
	 * Starts at ten minutes in milliseconds (600000), so the first recorded lap shorter than that
	 * becomes the best.
	 */
	long  bestTime = 10 * 60 * 1000;//best lap time
	long  segmentTime; 	//current lap time
	long  totalTime;	//total race time
	
	long  finishTime = 0;

	public int   points;
	public int   laneIndex = 0;
	public int   totalSegments = 5;
	
	private String label = "";
	
	private static Mesh       shadowMesh    = null;
	private static Texture2D  shadowTexture = null;
	private SpriteBatch shadowSprite	= null;
	
	float tilt = 0;
	
	/**
	 * Only the upper bound is clamped: 0.8 becomes 0.5, while negative values pass through
	 * unchanged.
	 */
	public final void setTilt(float t) {
		tilt = t;
		if (tilt > 0.5f)
			tilt = 0.5f;
	}
	
	/**
	 * Completed laps plus the lap in progress, e.g. 130000 + 42000 = 172000 ms.
	 */
	public final long getElapsedTime() {
		return totalTime + segmentTime;
	}
	public abstract void update( float timeStep );
	public abstract void applyControl(int controlId, int buttonId, float value );

	/**
	 * The shadow sprite exists only when the smoke particle image is loaded; otherwise advance
	 * skips it.
	 */
	public SceneActor() {
		if (GameAssets.smokeParticleImage != null) {
			shadowSprite  = new SpriteBatch( GameAssets.smokeParticleImage, 20);
		}
	}
	public final void setShadowImage( Image2D shadowImg, int kartIndex ) {
		shadowSprite  = new SpriteBatch( shadowImg, 20 );
	}

	/**
	 * The sprite receives the transform left by the previous render call and displacement divided
	 * by weight, so weight must not be zero.
	 */
	public final void advance( float length ) {
		if (shadowSprite != null)
			shadowSprite.update( length, transform, displacement / weight );
        update( length );
	}
	
	public final long getFinishTime() {
		return finishTime;
	}
	
	 public final void setLabel(String lab) {
		 label = lab;
	 }
	 
	 public final String getLabel() {
		 return label;
	 }
	
	public final void setLaneIndex( int id ) {
		laneIndex = id;
	}

	public final float getAccelerationFactor() {
		return accelerationFactor;
	}
	
	/**
	 * Inactive whenever the game is not running. In modes 5 and 1, a zero tutorialActive also
	 * makes it inactive. Otherwise it is active only when stateFlag is 0.
	 */
	public final boolean isActive() {
		if (!Config.gameRunning) {
			return false;
		}
		
		if (GameMode.current == 5 || GameMode.current == 1) {
			if (TutorialDialog.tutorialActive == 0) {
				return false;
			}
			
			if (this.stateFlag == 0)
				return true;
			
			return false;
		}
		
		if (this.stateFlag == 0)
			return true;
	    
		return false;
	}	

	/**
	 * If the shadow image fails to load it returns early and leaves shadowMesh as it was. The quad
	 * is 4 by 4 units, lying flat in the XZ plane at y = 0 and textured edge to edge.
	 */
	public static void loadShadowMesh() {
		Image img;
		try {
			img = Image.createImage("/kart_shadow.png");
		} catch (IOException e) {
			return;
		}
		
        shadowTexture=new Texture2D(new Image2D(Image2D.RGBA, img));
        Texture2D texture = shadowTexture;
		
		final int w2 = 2;
		final int h2 = 2;
		
		VertexBuffer v_buff = new VertexBuffer();
		v_buff.setDefaultColor(0xFF606060);
		
		short[] coords = new short[] {
			-w2,0, h2,  -w2,0,-h2,
			 w2,0, h2,   w2,0,-h2
		};
		
		VertexArray v_array_coords = new VertexArray(coords.length/3, 3, 2);
		v_array_coords.set(0,coords.length/3,coords);
		v_buff.setPositions(v_array_coords, 1.0f, null);

		byte[] tc = new byte[]{
			0, 0, 0, 1,
			1, 0, 1, 1
		};
		
		VertexArray v_array_tc = new VertexArray(tc.length/2,2,1);
		v_array_tc.set(0,tc.length/2,tc);
		v_buff.setTexCoords(0, v_array_tc, 1.0f, null);
		
		// One strip of 4 vertices starting at index 0 forms the two triangles of the quad.
		TriangleStripArray indxs = new TriangleStripArray(0, new int[] { 4 });
		
		
		Appearance aparan = new Appearance();
	  PolygonMode polyMode = new PolygonMode();
	  polyMode.setCulling(PolygonMode.CULL_NONE);
	  polyMode.setPerspectiveCorrectionEnable(true);

	  // With alpha blending and no depth test or depth write, the shadow is drawn over whatever is
	  // already rendered, regardless of depth.
	  CompositingMode compMode = new CompositingMode();
	  compMode.setBlending(CompositingMode.ALPHA);
	  compMode.setDepthWriteEnable(false);
	  compMode.setDepthTestEnable(false);
		
		aparan.setCompositingMode(compMode);
		aparan.setPolygonMode(polyMode);
		aparan.setTexture(0, texture);
		
		Mesh shadow_mesh = new Mesh(v_buff, new IndexBuffer[]{indxs}, new Appearance[]{aparan});
		shadow_mesh.setScope( 1 );
		
		shadowMesh = shadow_mesh;
	}

	public final void alignToRoad() {
		Clock.setGroup( RaceScene.track.scene.get( laneIndex ).groupId );
	}

	public final void setModelIndex( int kartIndex ) {
		modelIndex = kartIndex;
	}
	
	public final float getHeading() {
		return heading;
	}
	
	public final void completeLap() {
		recordLap();
	}

	public final void resetSteering() {
		heading    = 0;
		steerAngle = 0;
		tilt       = 0;
	}
	
	public final void decrementLap() {
		lapCount--;
	}
	public final void addSegmentTime( long deltaTime ) {
		segmentTime += deltaTime;
	}
	
	public abstract void setPhase( int phase );
	
	public final long getBestTime() {
		return bestTime;
	}
	
	public final void resetTimers() {
		totalTime   = 0;
		segmentTime = 0;
	}
	
	/**
	 * Example: with segmentTime 65000 and bestTime 600000, totalTime grows by 65000, bestTime
	 * becomes 65000, segmentTime resets to 0 and lapCount rises by one. lapCount is a byte and
	 * wraps past 127.
	 */
	public final void recordLap() {
		totalTime += segmentTime;
		if( segmentTime < bestTime ) {
			bestTime = segmentTime;
		}
		segmentTime = 0;
        lapCount++;
	}
	
	/**
	 * Returns the internal array itself, so writes by the caller move the actor.
	 */
	public final float[] getPosition() {
		return position;
	}

	public final void copyPositionTo(float[] vector) {
		vector[0] = position[0];
		vector[1] = position[1];
		vector[2] = position[2];
	}

	public final void setPosition(float x, float y, float z) {
		position[0] = x;
		position[1] = 0;
		position[2] = z;
	}

	public final void setDisplacement(float val) {
		displacement = val;
	}
	
	public final void resetHeading(float value) {
		heading = 0;
	}

	public final void setSpeed(float val) {
		speed = val;
	}
	
	public final void setTurnRate(float val) {
		turnRate = val;
	}
	
	private float[] tempVector = new float[3];
	public abstract boolean isRenderable();
	
	/**
	 * Builds two transforms in turn on the shared Transform. The shadow sits at heightOffset,
	 * turned by -90 - heading and scaled to 0.93 in x and z, so the 4-unit quad spans 3.72 units.
	 * The body turns by 180 - heading + steerAngle, rolls by tilt * tiltRange and is mirrored in
	 * x.
	 */
	public final void render(Graphics3D graphics3D ) {
		if (!isRenderable())
			return;
		
		transform.setIdentity();
		transform.postTranslate(position[0], heightOffset, position[2]);
		transform.postRotate(-90 -heading, 0, 1, 0);
		transform.postScale(0.93f, 1, 0.93f);
		
		if (Localization.effectsEnabled) {
			graphics3D.render(shadowMesh,transform);
		}

		transform.setIdentity();
		transform.postTranslate(position[0], position[1], position[2]);
		transform.postRotate(180 - heading + steerAngle, 0.0f,1.0f,0.0f);
		transform.postRotate(tilt * tiltRange, 0.0f,0.0f,1.0f);
		transform.postScale(-1,1,1);
		
		Camera.copyPosition(tempVector);

		if (modelIndex < 0)
			graphics3D.render(null, transform);
		else {
			// modelIndex % 4 picks one of four mesh sets, e.g. index 6 uses set 2; negative
			// indices never reach here.
			graphics3D.render(GameAssets.kartBodies[modelIndex%4], transform);
			graphics3D.render(GameAssets.kartFrames[modelIndex%4], transform);
			
			// Exactly one of wheels A, wheels B and the spoiler is enabled: A at high detail, B at
			// medium detail, the spoiler otherwise.
			if (Application.isHighDetail()) {
				GameAssets.kartWheelsA[modelIndex%4].setRenderingEnable(true);
				GameAssets.kartWheelsB[modelIndex%4].setRenderingEnable(false);
				GameAssets.kartSpoilers[modelIndex%4].setRenderingEnable(false);
			}
			else {
				if (Application.isMediumDetail()) {
					GameAssets.kartWheelsA[modelIndex%4].setRenderingEnable(false);
					GameAssets.kartWheelsB[modelIndex%4].setRenderingEnable(true);
					GameAssets.kartSpoilers[modelIndex%4].setRenderingEnable(false);
				}
				else {
					GameAssets.kartWheelsA[modelIndex%4].setRenderingEnable(false);
					GameAssets.kartWheelsB[modelIndex%4].setRenderingEnable(false);
					GameAssets.kartSpoilers[modelIndex%4].setRenderingEnable(true);
				}
			}
			if (Application.showKartExtras()) {
				graphics3D.render(GameAssets.kartLights[modelIndex%4], transform);
			}
		}
	}
	
	public abstract void writeState(DataOutputStream stream) throws IOException;
	public abstract void readState(DataInputStream stream) throws IOException;
	
	/**
	 * The write order (speed, label, points, type, modelIndex) must match readBase exactly, since
	 * the stream carries no field tags.
	 */
	public final void writeBase(DataOutputStream outputStream) throws IOException {
		outputStream.writeFloat(this.speed);
		outputStream.writeUTF(this.label);
		outputStream.writeInt(this.points);
		outputStream.writeInt(this.type);
		outputStream.writeInt(this.modelIndex);
	}

	public final void readBase(DataInputStream inputStream) throws IOException {
		this.speed = inputStream.readFloat();
		this.label = inputStream.readUTF();
		this.points = inputStream.readInt();
		this.type = inputStream.readInt();
		this.setModelIndex(inputStream.readInt());
	}
}
