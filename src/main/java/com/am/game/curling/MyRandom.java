package com.am.game.curling;

import java.util.Random;

public class MyRandom extends Random
{

    /**
     * Returns either true or false with equal probability
     */
    public boolean nextBoolean()
    {
        if (nextDouble() < 0.5)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns true with probability given. Ex. rollChance(60)==true; p(true)==0.6
     */
    public boolean rollChance(double chance)
    {
        // A chance outside 0..100 always gives false. A chance of 100 always gives true, because
        // nextDouble() is below 1.0.
        if (chance < 0.0 || chance > 100.0)
        {
            return false;
        }
        if ((nextDouble() * 100.0) < chance)
        {
            return true;
        }
        return false;
    }
}
