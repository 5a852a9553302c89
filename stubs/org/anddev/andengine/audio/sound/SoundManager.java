/* Stand-in for AndEngine's SoundManager (no registry serves the engine): nothing sounds, so it holds nothing. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
