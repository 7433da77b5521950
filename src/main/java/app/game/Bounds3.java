/*
 * Holds six public integer extents as plain data, with no methods or checks.
 */
package app.game;

public class Bounds3
{
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int front;
    public int depth;
}
