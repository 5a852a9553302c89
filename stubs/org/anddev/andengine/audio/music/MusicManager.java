/* Stand-in for AndEngine's MusicManager (no registry serves the engine): nothing sounds, so it holds nothing. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
