package app.player;

import java.util.Random;

/**
 * A random order of the positions 0..length-1, read from position on; the first order starts with
 * startIndex, and refill deals a new order once it is used up.
 */
public final class ShuffleOrder {
    public final int length;
    public int position;
    public int[] values;

    public ShuffleOrder(int count, int startIndex) {
        this.length = count;
        // With count 0 the order is empty, so nothing below is swapped.
        refill(null);
        // The requested item comes first, so shuffle starts where the user chose.
        for (int i = 0; i < values.length; i++) {
            // A startIndex outside 0..length-1 matches nothing, and the order stays as dealt.
            if (values[i] == startIndex) {
                values[i] = values[0];
                values[0] = startIndex;
                break;
            }
        }
    }

    /**
     * Deals a new order (with a fresh Random when none is given) and starts reading it again.
     */
    public final void refill(Random random) {
        Random r = random != null ? random : new Random();
        int[] order = new int[length];
        for (int i = 0; i < length; i++) {
            // Inside-out Fisher–Yates: i goes to a random slot in 0..i and the value there moves
            // to i, so every order is equally likely.
            int j = r.nextInt(i + 1);
            order[i] = order[j];
            order[j] = i;
        }
        this.values = order;
        this.position = 0;
    }
}
