/* Stand-in for AndEngine's IAccelerometerListener (no registry serves the engine). */
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
	void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
