/* Stand-in for AndEngine's IUpdateHandler (no registry serves the engine): called on each engine tick. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
