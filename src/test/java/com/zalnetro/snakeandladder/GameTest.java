/*
 * Drives a two-player board through whole turns and checks where each ball ends up, whose turn it
 * is and how the dice looks. Each test sets ball positions directly, calls startMove with a chosen
 * roll, and then advances the main looper's clock so that delayed moves and the automatic reroll
 * after a six run. The last test checks BoardJumps on its own.
 */
package com.zalnetro.snakeandladder;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.BoardJumps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game on a two-player board opened from ChoosePlayerActivity: rolls, turns, sixes, snakes
 * and ladders, the end of the board and the win.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * The text colour expected on the label of the player whose turn it is; every other label is
     * expected to be black.
     */
    static final int RED = Color.parseColor("#D32F2F");

    MainActivity board;

    @Before
    public void openBoard() throws Exception {
        // The first name is left empty, and the win test expects the message to say "Player 1" all
        // the same.
        board = ScreensTest.board(2, "");
    }

    static void idle(long millis) {
        // Runs everything posted to the main looper within the next millis on the paused clock, so
        // timed moves and rolls finish without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void assertOnCell(int cell, View ball) {
        // The delta is 0, so the ball view must sit exactly on the cell's coordinates.
        assertEquals(MainActivity.getCellX(cell), ball.getX(), 0);
        assertEquals(MainActivity.getCellY(cell), ball.getY(), 0);
    }

    @Test
    public void tappingTheDiceSpinsItAndMovesTheBallByTheRoll() {
        board.diceView.performClick();
        assertFalse(board.diceView.isClickable());
        idle(2600);
        // 3600 degrees is ten full turns, the rotation the spin is expected to reach by the time
        // it has finished.
        assertEquals(3600f, board.diceView.getRotationY(), 0);
        // Ball 1 starts on cell 1, so a roll of r lands on 1 + r and then follows any jump. A roll
        // of 3 gives cell 4, which the ladder takes to 14.
        int cell = BoardJumps.jump(1 + board.diceValue);
        assertEquals(cell, board.ball1Position);
        assertOnCell(cell, board.ball1View);
        // Only a six keeps the turn with player 1.
        assertEquals(board.diceValue < 6 ? 2 : 1, board.currentTurn);
    }

    @Test
    public void aRollBelowSixPassesTheTurnBackToOneAfterTheLast() {
        board.startMove(4);
        idle(600);
        assertEquals(5, board.ball1Position);
        assertOnCell(5, board.ball1View);
        assertEquals(2, board.currentTurn);
        assertEquals(RED, board.player2Label.getCurrentTextColor());
        assertEquals(Color.BLACK, board.player1Label.getCurrentTextColor());
        assertTrue(board.diceView.isClickable());
        // This roll belongs to player 2. With two players the turn then wraps from 2 back to 1.
        board.startMove(3);
        idle(600);
        assertEquals(1, board.currentTurn);
        assertEquals(RED, board.player1Label.getCurrentTextColor());
        assertEquals(Color.BLACK, board.player2Label.getCurrentTextColor());
    }

    @Test
    public void aSixKeepsTheTurnAndRollsAgain() {
        board.startMove(6);
        idle(600);
        // 1 + 6 = 7, a plain cell. The dice stays unclickable because a six starts a second roll
        // without a tap.
        assertEquals(7, board.ball1Position);
        assertFalse(board.diceView.isClickable());
        assertEquals(1, board.currentTurn);
        assertEquals(RED, board.player1Label.getCurrentTextColor());
        idle(3000);
        assertEquals(3600f, board.diceView.getRotationY(), 0);
        // After 7, a second roll can reach only 8 to 13. The only jump there is the ladder on 9,
        // which leads up to 31, so the ball must pass 7.
        assertTrue(board.ball1Position > 7);
    }

    @Test
    public void aLadderSendsTheBallOnToItsTop() {
        board.startMove(3);
        idle(600);
        assertEquals(14, board.ball1Position);
        assertOnCell(14, board.ball1View);
        assertEquals(2, board.currentTurn);
    }

    @Test
    public void aRollPastOneHundredLeavesTheBallAndTheGameGoesOn() {
        board.ball1Position = 99;
        // 99 + 2 = 101 overshoots 100, so the ball is expected to stay on 99 while the turn still
        // passes on.
        board.startMove(2);
        idle(600);
        assertEquals(99, board.ball1Position);
        assertOnCell(99, board.ball1View);
        assertEquals(2, board.currentTurn);
        assertTrue(board.diceView.isClickable());
        board.ball2Position = 97;
        // 97 + 6 = 103 also stays put, but a six keeps the turn: the current player stays 2, the
        // dice stays locked for the automatic reroll, and no dialog opens.
        board.startMove(6);
        idle(600);
        assertEquals(97, board.ball2Position);
        assertEquals(2, board.currentTurn);
        assertFalse(board.diceView.isClickable());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anExactHundredWinsOnceAndTheButtonClosesTheBoard() {
        board.ball1Position = 94;
        // 94 + 6 = 100 exactly, the only way to win, because no jump ends on 100.
        board.startMove(6);
        idle(600);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.txt);
        assertEquals("Player 1 won the match.", message.getText().toString());
        assertEquals(board.getResources().getColor(R.color.color2), message.getCurrentTextColor());
        idle(3000);
        // The winning six must not start its usual extra roll: the dice keeps a rotation of 0 and
        // only one dialog is ever shown.
        assertEquals(0f, board.diceView.getRotationY(), 0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The dialog's reset button is expected to close the dialog and finish the board.
        dialog.findViewById(R.id.reset).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(board.isFinishing());
    }

    @Test
    public void aJumpCellBesideAPlainOneAndNoJumpEndsOnOneHundred() {
        assertEquals(1, BoardJumps.jumpState(4));
        assertEquals(14, BoardJumps.jump(4));
        assertEquals(0, BoardJumps.jumpState(5));
        assertEquals(5, BoardJumps.jump(5));
        // Covers cells 1 to 99 and checks that no ladder can carry a ball onto 100 or beyond.
        for (int cell = 1; cell < 100; cell++)
            assertTrue(BoardJumps.jump(cell) < 100);
    }
}
