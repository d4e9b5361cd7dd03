/*
 * A mutable 2D vector of doubles: add and sub return new vectors, while mul scales this one in
 * place and returns it for chaining.
 */
package com.am.activity.tools;

public class Vector2D
{
    public double x;
    public double y;

    public Vector2D()
    {
    }

    public Vector2D(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    public Vector2D(Vector2D v)
    {
        // Copies the coordinates, so the new vector is independent of v.
        this(v.x, v.y);
    }

    public void set(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    public Vector2D add(Vector2D v)
    {
        return new Vector2D(x + v.x, y + v.y);
    }

    public Vector2D sub(Vector2D v)
    {
        return new Vector2D(x - v.x, y - v.y);
    }

    /** Scales this vector, and returns it */
    public Vector2D mul(double k)
    {
        x *= k;
        y *= k;
        return this;
    }

    public double len()
    {
        // Euclidean length; for (3, 4) it is 5.
        return Math.sqrt(x * x + y * y);
    }
}
