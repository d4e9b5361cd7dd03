/*
 * A curling stone sprite, moved one step per frame by go() toward the destination set by setDest.
 * Each step moves by the truncated velocity and tests collisions against the first Game.curIdx
 * entries of the static Game.stones. Each velocity axis is zeroed once the stone reaches or passes
 * destX or destY. When both axes are zero, setMoving(false) computes scores and, while the game
 * has started, calls game.onStoneFinish. A collision trades velocities through getCollidesSpeed
 * and sends the struck stone to a point offset to a random side.
 */
package com.am.game.curling;

import com.am.activity.tools.Vector2D;
import com.am.game.base.Game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Stone extends Sprite
{

    public Vector2D velocity = new Vector2D();
    public Vector2D acceleration = new Vector2D();
    public Vector2D way = new Vector2D();
    public int destX, destY;
    public boolean finished = false;
    MyRandom directionSelector = new MyRandom();
    private boolean moving;
    Game game;
    float time;
    public float scores;
    private int direct = 0;
    private int mass = 2;

    /**
     * The frame is the whole image, so the sprite has a single frame; the public constructor
     * delegates here.
     */
    private Stone(Image image, int frameWidth, int frameHeight)
    {
        super(image, frameWidth, frameHeight);
        velocity.set(0, 0);
        acceleration.set(0, 0);
    }

    public void render(Graphics g)
    {
        paint(g);
    }

    public void go()
    {
        if (!isMoving())
        {
            return;
        }
        // Velocity is cast to int, so (2.7, -3.9) moves the sprite by (2, -3).
        this.move((int) velocity.x, (int) velocity.y);

        // A stone whose centre has passed above the top edge is hidden and stopped, and finished
        // is cleared. setMoving(false) still reports it to the game.
        if (this.getY() + (this.getHeight() / 2) < 0)
        {
            setVelocity(0, 0);
            setMoving(false);
            finished = false;
            this.setVisible(false);
            return;
        }
        checkCollisions(Game.stones, Game.curIdx);
        // way starts as the full displacement from setDest and shrinks by each step's velocity;
        // setMoving uses its length for scores.
        way = way.sub(velocity);
        if ((getX() == destX) && (getY() == destY))
        {
            velocity.set(0, 0);
        }
        // Each axis is zeroed on its own once the position reaches or passes the destination in
        // the direction of travel, so overshooting one axis does not stop the other.
        if (((velocity.x < 0) && (getX() <= destX))
                || ((velocity.x > 0) && (getX() >= destX)))
        {
            velocity.x = 0;
        }
        if (((velocity.y < 0) && (getY() <= destY))
                || ((velocity.y > 0) && (getY() >= destY)))
        {
            velocity.y = 0;
        }
        // test stopping
        if ((velocity.x == 0) && (velocity.y == 0))
        {
            setMoving(false);
        }
    }

    /**
     * Weights this stone's velocity by m1 - m2 and the other's by 2·m1, adds them, and divides
     * each axis by m1 + m2. With the default masses of 2 and 2 the weights are 0 and 4, divided by
     * 4, so the result equals the other stone's velocity.
     */
    public Vector2D getCollidesSpeed(Stone collision)
    {
        Vector2D temp1 = new Vector2D(this.velocity);
        Vector2D temp2 = new Vector2D(collision.velocity);
        int m1 = getMass();
        int m2 = collision.getMass();

        temp2.mul(2 * (m1));
        temp1.mul(m1 - m2);
        Vector2D resVelocity = temp1.add(temp2);
        resVelocity.x /= (m1 + m2);
        resVelocity.y /= (m1 + m2);
        return resVelocity;

    }

    public void checkCollisions(Vector stns, int cnt)
    {
        // The side is picked once per call: -1 or 1 with about equal odds. It decides whether a
        // struck stone is pushed 10 px left or right.
        direct = (directionSelector.nextBoolean() == true) ? -1 : 1;
        for (int i = 0; i < cnt; i++)
        {
            Stone collision = (Stone) stns.elementAt(i);
            // The stone itself is skipped, and so are hidden stones, such as those that left
            // through the top.
            if (this.equals(collision) || !collision.isVisible())
            {
                continue;
            }

            // Only stones marked finished can be struck, using a pixel-level test. The return
            // after the first hit allows at most one collision per call.
            if (this.collidesWith(collision, true)
                    && collision.finished)
            {
                int dx = 10 * direct;
                int dy = -15;
                // handedOn is computed before this.velocity is replaced, because each
                // getCollidesSpeed call reads the other stone's current velocity.
                Vector2D handedOn = collision.getCollidesSpeed(this);
                this.velocity = this.getCollidesSpeed(collision);
                collision.velocity = handedOn;

                // The struck stone is aimed 10 px sideways and 15 px up. setDest assigns it a new
                // velocity from that offset, replacing handedOn.
                collision.setDest(collision.getX() + dx, collision.getY() + dy);
                collision.setMoving(true);
                System.out.println("collision index = " + i + " collider index = " + cnt);
                System.out.println("--------COLLIDER INFO-----------");
                System.out.println("X = " + this.getX() + " \tY = " + this.getY());
                System.out.println("VX = " + this.velocity.x + " \tVY = " + this.velocity.y);
                System.out.println("finished = \t" + this.finished);
                System.out.println("--------------------------------");
                System.out.println("--------COLLISSION INFO-----------");
                System.out.println("X = " + collision.getX() + " \tY = " + collision.getY());
                System.out.println("VX = " + collision.velocity.x + " \tVY = " + collision.velocity.y);
                System.out.println("finished = \t" + collision.finished);
                System.out.println("--------------------------------");
                return;
            }
        }
    }

    public void setVelocity(int x, int y)
    {
        velocity.set(x, y);
    }

    public void setAcceleration(int x, int y)
    {
        acceleration.set(x, y);
    }

    public Stone(Game g, Image img)
    {
        this(img, img.getWidth(), img.getHeight());
        this.game = g;
    }

    public void stop()
    {
        velocity.set(0.0f, 0.0f);
        acceleration.set(0.0f, 0.0f);
    }

    /**
     * Both far edges are inclusive: a sprite at x=10 with width 30 accepts x from 10 to 40.
     */
    public boolean containsPoint(int x, int y)
    {
        int rx = x - this.getX();
        int ry = y - this.getY();
        if (rx < 0 || ry < 0 || rx > this.getWidth() || ry > this.getHeight())
        {
            return false;
        }
        return true;
    }

    private int sign(int n)
    {
        if (n < 0)
        {
            return -1;
        }
        else if (n > 0)
        {
            return 1;
        }
        return 0;
    }

    /**
     * An acceleration axis is set to zero when adding it would flip the sign of the velocity. For
     * example, vx=3 and ax=-5 give -2, so ax becomes 0 and vx stays 3. Velocities between -1 and 1
     * cast to 0, so the check does not apply to them.
     */
    public void increaseVelocity()
    {
        if (velocity.x + acceleration.x > 0 && sign((int) velocity.x) < 0)
        {
            acceleration.x = 0;
        }
        if (velocity.x + acceleration.x < 0 && sign((int) velocity.x) > 0)
        {
            acceleration.x = 0;
        }
        if (velocity.y + acceleration.y > 0 && sign((int) velocity.y) < 0)
        {
            acceleration.y = 0;
        }
        if (velocity.y + acceleration.y < 0 && sign((int) velocity.y) > 0)
        {
            acceleration.y = 0;
        }
        velocity = velocity.add(acceleration);
    }

    public void setDest(int x, int y)
    {
        int wayX = x - this.getX();
        int wayY = y - this.getY();
        destX = x;
        destY = y;
        way = new Vector2D(wayX, wayY);
        // Velocity is the displacement scaled to length 10, plus 1 on each axis. A displacement of
        // (30, -40) has length 50, so velocity is (6+1, -8+1) = (7, -7).
        velocity = new Vector2D(wayX * 10 / way.len() + 1.0, wayY * 10 / way.len() + 1.0);
        this.setMoving(true);
    }

    private boolean isMoving()
    {
        return this.moving;
    }

    /**
     * time is reset on every call, whether starting or stopping.
     */
    public void setMoving(boolean moving)
    {
        this.moving = moving;
        if (!moving && game.gameStarted)
        {
            scores = (float) (way.len() / time);
            game.onStoneFinish(this);
        }
        time = 0;
    }

    public int getMass()
    {
        return mass;
    }

    public void setMass(int mass)
    {
        this.mass = mass;
    }
}
