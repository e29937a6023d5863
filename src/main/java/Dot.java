/**
 * A pixel position waiting in Filler's queue.
 */
public class Dot {
    int x;
    int y;

    Dot(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
