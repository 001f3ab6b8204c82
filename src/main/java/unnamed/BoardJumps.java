package unnamed;

/**
 * The board's ladders and snakes. A ball that lands on the foot of a ladder or the head of a snake
 * goes on to the other end. No end is 100, so only a roll can win.
 */
public class BoardJumps {

    // cell the ball lands on, cell it ends on: ladders first, then snakes
    public static final int[][] jumps = {
            {4, 14}, {9, 31}, {21, 42}, {28, 84}, {51, 67}, {72, 91}, {80, 99},
            {17, 7}, {54, 34}, {62, 19}, {64, 60}, {87, 36}, {93, 73}, {95, 75}, {98, 79}
    };

    /**
     * 1 on the foot of a ladder or the head of a snake, 0 on any other cell.
     */
    public static int jumpState(int cell) {
        return jump(cell) == cell ? 0 : 1;
    }

    /**
     * The cell a ball that lands on this one ends on; a plain cell gives itself.
     */
    public static int jump(int cell) {
        for (int[] jump : jumps) {
            if (jump[0] == cell)
                return jump[1];
        }
        return cell;
    }
}
