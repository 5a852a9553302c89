/*
 * Animates a falling feather: each update before its random lifetime ends moves it one pixel down
 * and a random step sideways, then marks it dead.
 */
package com.tortanix.ctjy;

import java.util.Random;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Feather extends Sprite
{
    private Random random = new Random();
    private boolean dead = false;
    /**
     * Lifetime is 2 to 8 whole seconds: nextInt(7) gives 0 to 6, plus 2, times 1000.
     */
    private long lifeTime = ((random.nextInt(7) + 2) * 1000);
    private long creationTime;

    public Feather(float pX, float pY, float pWidth, float pHeight, TextureRegion region) {
        super(pX, pY, pWidth, pHeight, region);
        this.creationTime =  System.currentTimeMillis();
    }

    public boolean isDead() {
        return this.dead;
    }

    public void update()
    {
        if (System.currentTimeMillis() - this.creationTime < this.lifeTime)
        {
            // The sideways step is 0 to 9 pixels, left or right at even odds.
            if (random.nextBoolean())
                this.setPosition(this.getX() + random.nextInt(10)  , this.getY() + 1);
            else
                this.setPosition(this.getX() + random.nextInt(10) * -1, this.getY() + 1);
        }
        else
            this.dead = true;
    }
}
