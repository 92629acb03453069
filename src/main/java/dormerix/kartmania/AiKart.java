/*
 * Steers a computer kart during a race. Each update picks a lane blend from nearby racers, eases
 * accelerationFactor toward it, aims at a point between the left and right track lines, turns
 * toward that point and moves by displacement. Reaching the point advances totalSegments, which
 * wraps at the center-line length, records a lap when it becomes 1 and is published to the race
 * state.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AiKart extends SceneActor
{
	private Vector3	steering			= new Vector3();
	/**
	 * The level that accelerationFactor is eased toward. It is also the lane blend, where 1 means
	 * the left line and 0 the right.
	 */
	private float	targetSpeed		= 0.5f;
	private float	steerRate		= 0.1f;
	
	public final void setSpeedFactor(float factor)
	{
		accelerationFactor = factor;
		targetSpeed = factor;
	}
	
	public final void update(float deltaTime)
	{
		int segmentCount = Clock.centerLine.size();
		
		if (RaceScene.racing)
		{
			alignToRoad();
			
			float nearestDist = Float.MAX_VALUE;
			SceneActor nearest = null;
			// Looks for the closest racer behind this kart, meaning one with a negative projection
			// on the heading. The kart itself projects to 0 and so is skipped.
			for (int idx = 0; idx < RaceScene.racers.size(); idx++)
			{
				SceneActor other;
				float dx = (other = (SceneActor) RaceScene.racers.elementAt(idx)).position[0] - position[0];
				float dz = other.position[2] - position[2];
				float forward = dx * (float) Math.cos(Math.toRadians(heading)) + dz * (float) Math.sin(Math.toRadians(heading));
				float distSq = dx * dx + dz * dz;
				if (forward < 0.0f && distSq < nearestDist)
				{
					nearestDist = distSq;
					nearest = other;
				}
			}
			SceneActor target;
			// Only a racer within squared distance 100 (distance 10) counts, and its
			// accelerationFactor decides the lane switch; for example, a racer at 0.7 behind sends
			// this kart to 0.3.
			if ((target = nearestDist < 100.0f ? nearest : null) != null)
			{
				float accel;
				if (!((accel = target.getAccelerationFactor()) < 0.4f))
				{
					if (accel > 0.6f)
					{
						targetSpeed = 0.3f;
					}
					else if (accelerationFactor < 0.5f)
					{
						targetSpeed = 0.3f;
					}
					else
					{
						targetSpeed = 0.7f;
					}
				}
				else
				{
					targetSpeed = 0.7f;
				}
				steerRate = 0.4f;
			}
			else
			{
				float minDist = Float.MAX_VALUE;
				for (int idx = 0; idx < RaceScene.racers.size(); idx++)
				{
					SceneActor other;
					if ((other = (SceneActor) RaceScene.racers.elementAt(idx)) != this)
					{
						float dx = other.position[0] - position[0];
						float dz = other.position[2] - position[2];
						float distSq;
						if ((distSq = dx * dx + dz * dz) < minDist)
						{
							minDist = distSq;
						}
					}
				}
				// Once every other racer is farther than squared distance 50, the default blend
				// and rate return. If one is nearer, the previous choice stays.
				if (minDist > 50.0f)
				{
					targetSpeed = 0.5f;
					steerRate = 0.2f;
				}
			}
			// Steps toward targetSpeed and clamps so it never overshoots: from 0.5 with target
			// 0.7, rate 0.4 and deltaTime 1, it lands on 0.7, not 0.9.
			if (accelerationFactor < targetSpeed)
			{
				accelerationFactor += steerRate * deltaTime;
				if (accelerationFactor > targetSpeed)
				{
					accelerationFactor = targetSpeed;
				}
			}
			else if (accelerationFactor > targetSpeed)
			{
				accelerationFactor -= steerRate * deltaTime;
				if (accelerationFactor < targetSpeed)
				{
					accelerationFactor = targetSpeed;
				}
			}
			totalSegments %= segmentCount;
			int prev = (totalSegments - 1 + segmentCount) % segmentCount;
			setLaneIndex(((TrackPoint) Clock.centerLine.elementAt(prev)).lane);
			TrackPoint segmentA = (TrackPoint) Clock.leftLine.elementAt(totalSegments);
			TrackPoint segmentB = (TrackPoint) Clock.rightLine.elementAt(totalSegments);
			float targetX = segmentA.position[0] * accelerationFactor + segmentB.position[0] * (1.0f - accelerationFactor);
			float targetZ = segmentA.position[2] * accelerationFactor + segmentB.position[2] * (1.0f - accelerationFactor);
			float toX = targetX - position[0];
			float toZ = targetZ - position[2];
			steering.xComponent = toX;
			steering.yComponent = 0.0f;
			steering.zComponent = toZ;
			float length = steering.length();
			float invLength = 1.0f / length;
			steering.xComponent *= invLength;
			steering.yComponent *= invLength;
			steering.zComponent *= invLength;
			float cosHeading = (float) Math.cos(Math.toRadians(heading));
			float sinHeading = (float) Math.sin(Math.toRadians(heading));
			// This is the signed sideways part of the target direction relative to the heading.
			// The heading, in degrees, turns 25 per unit of it.
			float steerInput = cosHeading * steering.zComponent - sinHeading * steering.xComponent;
			heading -= 25.0f * steerInput;
			// While laps remain, a displacement above speed decays by turnRate. After the last
			// lap, a forward displacement stops at once and a negative one rises by 0.5 per unit
			// of time.
			if (lapCount < RaceScene.laps)
			{
				if (displacement > speed)
				{
					displacement -= turnRate * deltaTime;
				}
			}
			else if (displacement != 0.0f)
			{
				if (displacement > 0.0f)
				{
					displacement = 0.0f;
				}
				else
				{
					displacement += 0.5f * deltaTime;
				}
			}
			position[0] += 10.0f * deltaTime * displacement * (float) Math.cos(Math.toRadians(heading));
			position[2] += 10.0f * deltaTime * displacement * (float) Math.sin(Math.toRadians(heading));
			// Within 4 units of the target point the kart moves on to the next segment; because of
			// the short-circuit, totalSegments changes only then.
			if (length < 4.0f && ++totalSegments == 1)
			{
				recordLap();
			}
			RaceScene.raceState.setCellValue(type, totalSegments);
		}
	}
	
	public final void writeState(DataOutputStream stream) throws IOException
	{
		stream.writeInt(1);
		writeBase(stream);
		stream.writeInt(totalSegments);
	}
	
	public final void readState(DataInputStream stream) throws IOException
	{
		readBase(stream);
		totalSegments = stream.readInt();
	}
	
	public final boolean isRenderable()
	{
		return RaceScene.track.scene.isVisible(laneIndex);
	}
	
	public final void applyControl(int from, int to, float fraction)
	{
		// Interpolates finishTime: fraction 1 gives from and 0 gives to, so fraction 0.25 between
		// 1000 and 2000 gives 1750.
		finishTime = (long) (fraction * from + (1.0f - fraction) * to);
	}
	
	public final void setPhase(int phase)
	{
	}
}
