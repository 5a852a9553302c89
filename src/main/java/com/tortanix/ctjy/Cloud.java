/*
 * Drifts a cloud sprite sideways by its speed on each update call, wrapping it to the opposite
 * edge once it leaves the camera width.
 */
package com.tortanix.ctjy;

import com.tortanix.ctjy.game.DuckActivity;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Cloud extends Sprite
{
    private float cloudSpeed = 0.0f;

    public Cloud(float pX, float pY, float pWidth, float pHeight,
            TextureRegion region) {
        super(pX, pY, pWidth, pHeight, region);
    }

    public float getCloudSpeed() {
        return cloudSpeed;
    }

    public void setCloudSpeed(float cloudSpeed) {
        this.cloudSpeed = cloudSpeed;
    }

    public void update()
    {
        float cloudPositionX = this.getX() + this.cloudSpeed;
        // With width 100 at x -95 and speed -10, the new x of -105 puts the right edge at -5, so
        // the cloud restarts at the camera's right edge.
        if (cloudPositionX + this.getWidth() < 0)
            cloudPositionX = DuckActivity.CAMERA_WIDTH;
        else if (cloudPositionX > DuckActivity.CAMERA_WIDTH)
            cloudPositionX = 0 - getWidth();
        this.setPosition(cloudPositionX, this.getY());
    }
}
